package com.kwad.components.core.internal.api;

import com.kwad.sdk.api.KsVideoPlayConfig;

/**
 * Stand-in for the KS video settings the native ad's video view takes.
 */
public class KSAdVideoPlayConfigImpl extends KsVideoPlayConfig {
}
