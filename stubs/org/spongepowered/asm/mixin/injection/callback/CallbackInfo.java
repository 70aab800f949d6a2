// Stand-in for Sponge Mixin.
package org.spongepowered.asm.mixin.injection.callback;

public class CallbackInfo {
    private boolean cancelled;

    public boolean isCancelled() {
        return cancelled;
    }

    /**
     * Has no cancellable check, unlike Mixin, which throws for a non-cancellable injection.
     */
    public void cancel() {
        cancelled = true;
    }
}
