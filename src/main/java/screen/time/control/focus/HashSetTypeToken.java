/*
 * Subclassing TypeToken keeps the HashSet of String generic type available at runtime.
 */
package screen.time.control.focus;

import com.google.gson.reflect.TypeToken;

import java.util.HashSet;

class HashSetTypeToken extends TypeToken<HashSet<String>> {
    public HashSetTypeToken() {}
}
