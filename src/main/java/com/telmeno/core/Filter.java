package com.telmeno.core;

public interface Filter<E> {
    public boolean accept(E e);
}
