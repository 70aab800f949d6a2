// Stand-in for AutoConfig (Cloth Config).
package me.shedaniel.autoconfig;

public record ConfigHolder<T extends ConfigData>(T getConfig) {
}
