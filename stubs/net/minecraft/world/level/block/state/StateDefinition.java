// Stand-in of the game for running the mod here.
package net.minecraft.world.level.block.state;

import java.util.*;
import net.minecraft.world.level.block.state.properties.Property;

public final class StateDefinition<O, S> {
    private final S any;

    public StateDefinition(S any) { this.any = any; }

    /** A state with each property at its first value. */
    public S any() { return any; }

    public static final class Builder<O, S> {
        public final Map<Property<?>, Comparable<?>> values = new LinkedHashMap<>();

        public Builder<O, S> add(Property<?>... properties) {
            for (Property<?> p : properties) values.put(p, p.values.get(0));
            return this;
        }
    }
}
