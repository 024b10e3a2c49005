package com.melnemex.wayne.dev;

import org.xml.sax.helpers.DefaultHandler;

// Gathers the text of the ad feed; SMSReplySvc.GetAd stores it as the ad text
public class ExampleHandler extends DefaultHandler {
	private StringBuilder ParsedData = new StringBuilder();

	public String getParsedData() {
		return ParsedData.toString().trim();
	}

	/**
	 * SAX may split one run of text over several calls, so each piece is appended. Text from every
	 * element runs together in document order, and only the ends are trimmed.
	 */
	@Override
	public void characters(char ch[], int start, int length) {
		ParsedData.append(ch, start, length);
	}
}
