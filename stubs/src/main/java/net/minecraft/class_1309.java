// Stand-in for Minecraft's LivingEntity, with Entity's members that the mod calls.
package net.minecraft;

public class class_1309 {
    private static int nextId;
    private final int id = ++nextId;
    public boolean sneaking;
    public int field_6012;

    public int method_5628() {
        return id;
    }

    public boolean method_5715() {
        return sneaking;
    }

    // The stand-in game has no world
    public class_1937 method_37908() {
        return null;
    }

    public void method_5783(class_3414 sound, float volume, float pitch) {
        System.out.printf("sound %s volume %.2f pitch %.3f%n", sound, volume, pitch);
    }
}
