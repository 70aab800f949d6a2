// Stand-in for Sponge Mixin: writes the mixins into their targets after compiling (README); twice equals once.
package org.spongepowered.asm.mixin.transformer;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Label;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Type;
import org.objectweb.asm.commons.AdviceAdapter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Method;
import org.objectweb.asm.commons.SimpleRemapper;
import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.MethodNode;

public final class MixinWeaver {
    /**
     * Mixin weaves classes as they load, but here the class files under the first argument's
     * directory are rewritten on disk. Of each config only the client list is read, so its mixins
     * and server lists are ignored.
     */
    public static void main(String[] args) throws IOException {
        Path classes = Path.of(args[0]);
        for (JsonElement configName : json(classes.resolve("fabric.mod.json")).getAsJsonArray("mixins")) {
            JsonObject config = json(classes.resolve(configName.getAsString()));
            for (JsonElement mixin : config.getAsJsonArray("client")) {
                weave(classes, (config.get("package").getAsString() + "." + mixin.getAsString()).replace('.', '/'));
            }
        }
    }

    private static JsonObject json(Path file) throws IOException {
        return JsonParser.parseString(Files.readString(file)).getAsJsonObject();
    }

    private static ClassNode read(Path file) throws IOException {
        ClassNode node = new ClassNode();
        new ClassReader(Files.readAllBytes(file)).accept(node, ClassReader.SKIP_FRAMES);
        return node;
    }

    @SuppressWarnings("unchecked")
    private static void weave(Path classes, String mixinName) throws IOException {
        ClassNode mixin = read(classes.resolve(mixinName + ".class"));
        String target = ((List<Type>) value(annotation(mixin.invisibleAnnotations, "Mixin"), "value")).get(0).getInternalName();
        Path targetFile = classes.resolve(target + ".class");
        ClassNode node = read(targetFile);
        AnnotationNode marker = new AnnotationNode("L" + mixinName + ";");
        if (annotation(node.invisibleAnnotations, marker.desc) != null) return;

        // in the mixin's code, its own name stands for the target
        ClassNode woven = new ClassNode();
        mixin.accept(new ClassRemapper(woven, new SimpleRemapper(mixinName, target)));
        node.interfaces.addAll(woven.interfaces);
        node.invisibleAnnotations = new ArrayList<>(node.invisibleAnnotations == null ? List.of() : node.invisibleAnnotations);
        node.invisibleAnnotations.add(marker);
        woven.fields.stream().filter(field -> annotation(field.invisibleAnnotations, "Shadow") == null).forEach(node.fields::add);
        woven.methods.stream().filter(method -> !method.name.equals("<init>") && annotation(method.invisibleAnnotations, "Shadow") == null).forEach(node.methods::add);
        ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_FRAMES);
        node.accept(new ClassVisitor(AdviceAdapter.ASM9, writer) {
            @Override
            public MethodVisitor visitMethod(int access, String name, String descriptor, String signature, String[] exceptions) {
                return new Weaving(super.visitMethod(access, name, descriptor, signature, exceptions), access, name, descriptor, woven);
            }
        });
        Files.write(targetFile, writer.toByteArray());
    }

    // field initialisers after the super call, @Inject at HEAD and at each return (TAIL, RETURN), @Redirect of a read
    private static final class Weaving extends AdviceAdapter {
        private final ClassNode woven;

        Weaving(MethodVisitor next, int access, String name, String descriptor, ClassNode woven) {
            super(ASM9, next, access, name, descriptor);
            this.woven = woven;
        }

        @Override
        protected void onMethodEnter() {
            for (MethodNode constructor : woven.methods) {
                if (!getName().equals("<init>") || !constructor.name.equals("<init>")) continue;
                AbstractInsnNode insn = constructor.instructions.getFirst();
                while (insn.getOpcode() != INVOKESPECIAL) insn = insn.getNext();
                for (insn = insn.getNext(); insn.getOpcode() != RETURN; insn = insn.getNext()) {
                    if (insn.getOpcode() >= 0) insn.accept(this);
                }
            }
            inject(handler("Inject", List.of("HEAD")));
        }

        @Override
        protected void onMethodExit(int opcode) {
            // Both TAIL and RETURN inject before every return here, while Mixin puts TAIL only
            // before the last one.
            if (opcode != ATHROW) inject(handler("Inject", List.of("TAIL", "RETURN")));
        }

        @Override
        public void visitFieldInsn(int opcode, String owner, String field, String descriptor) {
            MethodNode handler = handler("Redirect", List.of("L" + owner + ";" + field + ":" + descriptor));
            // Only field reads are redirected, matched on the target alone; Mixin also redirects
            // writes and uses the point's value to choose the kind of point.
            if (opcode == GETFIELD && handler != null) {
                loadThis();
                swap();
                invoke(handler);
            } else {
                super.visitFieldInsn(opcode, owner, field, descriptor);
            }
        }

        @SuppressWarnings("unchecked")
        private MethodNode handler(String kind, List<String> at) {
            for (MethodNode handler : woven.methods) {
                AnnotationNode injector = annotation(handler.invisibleAnnotations, "injection/" + kind);
                // The selector is compared to the bare method name, so one carrying a descriptor,
                // which Mixin accepts, never matches.
                if (injector == null || !((List<String>) value(injector, "method")).contains(getName())) continue;
                Object points = value(injector, "at");
                for (AnnotationNode point : points instanceof AnnotationNode single ? List.of(single) : (List<AnnotationNode>) points) {
                    if (at.contains(value(point, kind.equals("Inject") ? "value" : "target"))) return handler;
                }
            }
            return null;
        }

        private void inject(MethodNode handler) {
            if (handler == null) return;
            Type callback = Type.getObjectType("org/spongepowered/asm/mixin/injection/callback/CallbackInfo" + (getReturnType() == Type.VOID_TYPE ? "" : "Returnable"));
            int ci = newLocal(callback);
            newInstance(callback);
            dup();
            invokeConstructor(callback, new Method("<init>", "()V"));
            storeLocal(ci);
            loadThis();
            if (Type.getArgumentTypes(handler.desc).length > 1) loadArgs();
            loadLocal(ci);
            invoke(handler);
            if (Boolean.TRUE.equals(value(annotation(handler.invisibleAnnotations, "injection/Inject"), "cancellable"))) {
                Label proceed = newLabel();
                loadLocal(ci);
                invokeVirtual(callback, new Method("isCancelled", "()Z"));
                ifZCmp(EQ, proceed);
                if (getReturnType() != Type.VOID_TYPE) {
                    loadLocal(ci);
                    invokeVirtual(callback, new Method("getReturnValue", "()Ljava/lang/Object;"));
                    unbox(getReturnType());
                }
                mv.visitInsn(getReturnType().getOpcode(IRETURN));
                mark(proceed);
            }
        }

        private void invoke(MethodNode handler) {
            visitMethodInsn((handler.access & ACC_PRIVATE) != 0 ? INVOKESPECIAL : INVOKEVIRTUAL, woven.name, handler.name, handler.desc, false);
        }
    }

    private static AnnotationNode annotation(List<AnnotationNode> annotations, String name) {
        String descriptor = name.startsWith("L") ? name : "Lorg/spongepowered/asm/mixin/" + name + ";";
        return annotations == null ? null : annotations.stream().filter(a -> a.desc.equals(descriptor)).findFirst().orElse(null);
    }

    private static Object value(AnnotationNode annotation, String key) {
        for (int i = 0; annotation.values != null && i < annotation.values.size(); i += 2) {
            if (annotation.values.get(i).equals(key)) return annotation.values.get(i + 1);
        }
        return null;
    }
}
