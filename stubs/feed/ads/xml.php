<!-- Stand-in for the ad feed http://feed.example/ads/xml.php: one short ad, served from this machine. -->
<ads><ad>Drive safe: SMS Replier answers your texts for you.</ad></ads>
