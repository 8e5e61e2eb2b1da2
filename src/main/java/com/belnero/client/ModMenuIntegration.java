/*
 * Gives Mod Menu a factory that builds a SpyglassConfigScreen with the calling screen as its
 * parent.
 */
package com.belnero.client;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

public class ModMenuIntegration implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return SpyglassConfigScreen::new;
    }
}
