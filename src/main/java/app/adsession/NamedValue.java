/*
 * Pairs a name with a value. The public create factory passes each argument with its own message
 * to HookDispatcher, then calls the private constructor. Name and value are final and exposed
 * through getters.
 */
package app.adsession;

import guard.hooks.HookDispatcher;
import guard.strings.StringDecoder;

/**
 * Immutable name and value pair.
 */
public class NamedValue {

    private final String name;
    private final String value;

    private String nameAlias1;
    private String nameAlias2;
    private String nameAlias3;

    private String valueAlias1;
    private String valueAlias2;
    private String valueAlias3;

    private NamedValue(String name, String value) {
        this.name = name;
        this.value = value;
    }

    /**
     * Both dispatcher calls run before the object is built, so anything they throw prevents
     * construction.
     */
    public static NamedValue create(String name, String value) {
        HookDispatcher.obfuscate(181, null,
                new Object[]{name, StringDecoder.decryptString("fdb2b1bfb8b391b4575cfa50787f59ccd35622760872db6e9c9e63b98d49a4fe")});
        HookDispatcher.obfuscate(182, null,
                new Object[]{value, StringDecoder.decryptString("3f0085e646ef99a8410bcf1cf48c83fd659636cd34f716531412d15cddf82dfe")});
        return new NamedValue(name, value);
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

}
