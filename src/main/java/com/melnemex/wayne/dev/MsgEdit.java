package com.melnemex.wayne.dev;

// Edits the message whose extras MsgEditList.StartEdit puts: MsgAdd does the work when it has them
public class MsgEdit extends MsgAdd
{
}
