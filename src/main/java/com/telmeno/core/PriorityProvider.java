package com.telmeno.core;

public interface PriorityProvider {
    int priorityOf(String unit);
}
