package com.telmeno.core.deviceActivate;

/** The answer of a device-activation request, as ActivateCallback hands it on (no member of it is read yet). */
public class ActivateBean {
}
