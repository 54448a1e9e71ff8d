/*
 * Lists five ad source kinds: feed, full-screen video, interaction, reward video and splash.
 */
package com.telmeno.core.adcore.global;

public enum AdSourceType {
    FEED,
    FULL_VIDEO,
    INTERACTION,
    REWARD_VIDEO,
    SPLASH
}
