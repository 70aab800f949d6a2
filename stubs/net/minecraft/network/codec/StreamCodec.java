// Stand-in for Minecraft 26.2.
package net.minecraft.network.codec;

import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.Function;

/**
 * Minecraft's StreamCodec is an interface with decode and encode methods, not a record of two
 * functions.
 */
public record StreamCodec<B, V>(BiConsumer<B, V> encode, Function<B, V> decode) {
    public static <B, C, T1> StreamCodec<B, C> composite(StreamCodec<? super B, T1> codec1, Function<C, T1> getter1, Function<T1, C> factory) {
        return new StreamCodec<>((buffer, value) -> codec1.encode.accept(buffer, getter1.apply(value)), buffer -> factory.apply(codec1.decode.apply(buffer)));
    }

    public static <B, C, T1, T2> StreamCodec<B, C> composite(StreamCodec<? super B, T1> codec1, Function<C, T1> getter1,
            StreamCodec<? super B, T2> codec2, Function<C, T2> getter2, BiFunction<T1, T2, C> factory) {
        return new StreamCodec<>((buffer, value) -> {
            codec1.encode.accept(buffer, getter1.apply(value));
            codec2.encode.accept(buffer, getter2.apply(value));
        }, buffer -> factory.apply(codec1.decode.apply(buffer), codec2.decode.apply(buffer)));
    }

    public static <B, C, T1, T2, T3> StreamCodec<B, C> composite(StreamCodec<? super B, T1> codec1, Function<C, T1> getter1,
            StreamCodec<? super B, T2> codec2, Function<C, T2> getter2,
            StreamCodec<? super B, T3> codec3, Function<C, T3> getter3, Function3<T1, T2, T3, C> factory) {
        return new StreamCodec<>((buffer, value) -> {
            codec1.encode.accept(buffer, getter1.apply(value));
            codec2.encode.accept(buffer, getter2.apply(value));
            codec3.encode.accept(buffer, getter3.apply(value));
        }, buffer -> factory.apply(codec1.decode.apply(buffer), codec2.decode.apply(buffer), codec3.decode.apply(buffer)));
    }

    /**
     * Minecraft's three-field composite takes a datafixers Function3 instead of this nested
     * interface.
     */
    public interface Function3<T1, T2, T3, R> {
        R apply(T1 t1, T2 t2, T3 t3);
    }
}
