// Stand-in for AutoConfig (Cloth Config).
package me.shedaniel.autoconfig;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiFunction;

import me.shedaniel.autoconfig.annotation.Config;
import me.shedaniel.autoconfig.serializer.GsonConfigSerializer;

public final class AutoConfig {
    private static final Map<Class<?>, ConfigHolder<?>> HOLDERS = new HashMap<>();

    public static <T extends ConfigData> ConfigHolder<T> register(Class<T> configClass, BiFunction<Config, Class<T>, GsonConfigSerializer<T>> serializerFactory) {
        GsonConfigSerializer<T> serializer = serializerFactory.apply(configClass.getAnnotation(Config.class), configClass);
        T config = serializer.deserialize();
        try {
            config.validatePostLoad();
        } catch (ConfigData.ValidationException e) {
            System.err.println("Config invalid, using the defaults: " + e.getMessage());
            config = serializer.createDefault();
        }
        HOLDERS.put(configClass, new ConfigHolder<>(config));
        return getConfigHolder(configClass);
    }

    @SuppressWarnings("unchecked")
    public static <T extends ConfigData> ConfigHolder<T> getConfigHolder(Class<T> configClass) {
        return (ConfigHolder<T>) HOLDERS.get(configClass);
    }
}
