// Stand-in for AutoConfig (Cloth Config).
package me.shedaniel.autoconfig.annotation;

public interface ConfigEntry {
    interface Gui {
        @interface CollapsibleObject {
        }

        @interface RequiresRestart {
        }
    }
}
