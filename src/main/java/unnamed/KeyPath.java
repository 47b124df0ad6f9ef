package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Keys are matched level by level. A "__container" key always partially matches, always propagates
 * and advances the depth by 0, so such levels do not use up a key.
 */
public final class KeyPath {
    /** Keys of this path; "*" stands for any single key and "**" for any run of keys. */
    public final List<String> keys;
    /** Set once this path has been resolved. */
    public com.airbnb.lottie.model.KeyPathElement resolver;

    public KeyPath(String... keys) {
        this.keys = Arrays.asList(keys);
    }

    /**
     * Copies the key list, so the two paths do not share it. The resolver reference is shared.
     */
    public KeyPath(KeyPath keyPath) {
        this.keys = new ArrayList<>(keyPath.keys);
        this.resolver = keyPath.resolver;
    }

    /**
     * Does this {@link KeyPath} fully match the key at depth.
     */
    public boolean matches(int depth, String key) {
        if (depth >= keys.size()) {
            return false;
        }
        boolean isLastDepth = depth == keys.size() - 1;
        String keyInDepth = keys.get(depth);
        boolean isGlob = keyInDepth.equals("**");
        if (!isGlob) {
            boolean matches = keyInDepth.equals(key) || keyInDepth.equals("*");
            // A plain key matches only at the last depth, or just before a trailing "**". For
            // example, with ["a","b"], matches(1,"b") is true and matches(0,"a") is false.
            return (isLastDepth || (depth == keys.size() - 2 && keys.get(keys.size() - 1).equals("**"))) && matches;
        } else {
            if (!isLastDepth && keys.get(depth + 1).equals(key)) {
                return depth == keys.size() - 2 ||
                        (depth == keys.size() - 3 && keys.get(keys.size() - 1).equals("**"));
            } else if (isLastDepth) {
                return true;
            } else  if (depth + 1 < keys.size() - 1) {
                // A globstar with more keys after it does not match.
                return false;
            } else {
            return keys.get(depth + 1).equals(key);
            }
        }
    }

    /**
     * Could this {@link KeyPath} match the key at depth if it had child keys?
     */
    public boolean partialMatchesDepth(int depth, String key) {
      if ("__container".equals(key)) {
          return true;
      }

        if (depth >= keys.size()) {
            // The current depth is deeper than the keys that we have.
            return false;
        }

        return keys.get(depth).equals(key)
                || keys.get(depth).equals("**")
                || keys.get(depth).equals("*");
    }

    /**
     * Should matching go on below the given depth?
     */
    public boolean propagatesToChildren(int depth, String key) {
        if ("__container".equals(key)) {
            return true;
        }
        // Matching goes deeper while keys remain, or at any depth that holds "**".
        return depth < keys.size() - 1 || keys.get(depth).equals("**");
    }

    /**
     * Returns by how many levels the given key advances the depth: 0, 1 or 2.
     */
    public int fullyResolvesTo(int depth, String key) {
      if ("__container".equals(key)) {
          return 0;
      }
        // Requires depth < keys.size(), otherwise get throws. Example: with ["**","b"], depth 0
        // and key "b" give 2.
        if (!keys.get(depth).equals("**")) {
            // Not at a globstar: one level further.
            return 1;
        }
        boolean isLastDepth = depth == keys.size() - 1;
        if (isLastDepth) {
            return 0;
        }

        // At a globstar: skip it and the next key when that key matches.
        return keys.get(depth + 1).equals(key) ? 2 : 0;
    }

    @Override
    public String toString() {
        return "KeyPath{" +
                "keys=" + keys +
                ",resolved=" + (resolver != null) +
                '}';
    }
}
