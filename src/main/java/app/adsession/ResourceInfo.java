/*
 * Holds a name, a URL and a path for one resource, fixed at construction and read back through
 * three getters. Instances come only from create, which hands each argument to HookDispatcher,
 * paired with a string from StringDecoder, before building the object.
 */
package app.adsession;

import java.net.URL;

import guard.strings.StringDecoder;
import guard.hooks.HookDispatcher;

public final class ResourceInfo {
        private final String name;
        private final URL url;
        private final String path;

        private String cachedName;
        private String cachedKey;
        private String cachedTitle;
        private String cachedPath;
        private String cachedSource;
        private URL cachedUrl;

        /**
         * Private, so callers must go through create; values are stored exactly as given, with no
         * null check here.
         */
        private ResourceInfo(String name, URL url, String path) {
            this.name = name;
            this.url = url;
            this.path = path;
        }

        public static ResourceInfo create(String name, URL url, String path) {
            // Each argument goes to the dispatcher together with its encoded message.
            HookDispatcher.obfuscate(183, null, new Object[]{name, StringDecoder.decryptString("7455a50d4c78c8a12150c1e73050a89f8001a2de86880415574791db78575012")});
            HookDispatcher.obfuscate(184, null, new Object[]{url, StringDecoder.decryptString("172de37080927842e6c7fb724969182673013df6f0ef8270d9fcde8d8a13eaad")});
            HookDispatcher.obfuscate(185, null, new Object[]{path, StringDecoder.decryptString("dd04a5b3d291210cff362e0a2af116298a7e97ab681e12dece4e78fbbced499d3aaf3fddc929bb4415615223d6c714ba")});
            // Reached only if all three calls above return normally, so an exception from any of
            // them leaves no instance built.
            return new ResourceInfo(name, url, path);
        }

        public String getName() {
            return name;
        }

        public URL getUrl() {
            return url;
        }

        public String getPath() {
            return path;
        }

    }
