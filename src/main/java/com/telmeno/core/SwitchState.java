package com.telmeno.core;

public class SwitchState {

    public volatile boolean switch1 = false;
}
