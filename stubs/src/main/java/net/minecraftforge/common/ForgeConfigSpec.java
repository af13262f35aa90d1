// Stand-in for Forge: the entries of a config file, with their defaults, comments, ranges and validators.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;

    private ForgeConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
    }

    /** Gives each entry its corrected value; true when the config had to change. */
    public boolean correct(CommentedConfig config) {
        boolean changed = false;
        for (ConfigValue<?> value : values) changed |= value.correct(config);
        return changed;
    }

    public static class ConfigValue<T> {
        final String path;
        final T defaultValue;
        private final Predicate<Object> validator;
        String comment;
        private T value;

        ConfigValue(String path, T defaultValue, Predicate<Object> validator) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.validator = validator;
            this.value = defaultValue;
        }

        /**
         * Gives the default until correct runs; Forge's throws when the config is not yet loaded.
         */
        public T get() {
            return value;
        }

        Object fix(Object raw) {
            return validator.test(raw) ? raw : defaultValue;
        }

        @SuppressWarnings("unchecked")
        boolean correct(CommentedConfig config) {
            Object raw = config.get(path);
            value = (T) fix(raw);
            if (value.equals(raw)) return false;
            config.set(path, value);
            if (comment != null) config.setComment(path, " " + comment);
            return true;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(String path, boolean defaultValue) {
            super(path, defaultValue, o -> o instanceof Boolean);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        private final int min, max;

        IntValue(String path, int defaultValue, int min, int max) {
            super(path, defaultValue, null);
            this.min = min;
            this.max = max;
        }

        /** A number out of range is brought into it. */
        @Override
        Object fix(Object raw) {
            return raw instanceof Number n ? (int) Math.max(min, Math.min(max, n.longValue())) : defaultValue;
        }
    }

    public static class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment;

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public <T> ConfigValue<T> define(String path, T defaultValue, Predicate<Object> validator) {
            return add(new ConfigValue<>(path, defaultValue, validator));
        }

        public BooleanValue define(String path, boolean defaultValue) {
            return add(new BooleanValue(path, defaultValue));
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            return add(new IntValue(path, defaultValue, min, max));
        }

        private <V extends ConfigValue<?>> V add(V value) {
            value.comment = comment;
            comment = null;
            values.add(value);
            return value;
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec(values);
        }
    }
}
