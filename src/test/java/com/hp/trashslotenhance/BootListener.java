package com.hp.trashslotenhance;

import host.Loader;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

/**
 * Loads the mod before any test class is discovered, so TrashSlot's classes are woven as they load.
 */
public class BootListener implements LauncherSessionListener {
    @Override
    public void launcherSessionOpened(LauncherSession session) {
        // Rethrown unchecked because launcherSessionOpened cannot declare checked exceptions;
        // Loader.boot returns at once on every call after the first.
        try {
            Loader.boot();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
