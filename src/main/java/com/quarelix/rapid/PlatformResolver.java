/*
 * Platform services the game core calls: string formatting and the device's default language name.
 */
package com.quarelix.rapid;

public interface PlatformResolver {

    String format(String pattern, Object... arguments);

    String getDefaultLanguage();
}
