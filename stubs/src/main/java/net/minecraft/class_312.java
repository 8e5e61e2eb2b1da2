// Stand-in for Minecraft's Mouse: the wheel moves the hotbar's selected slot.
package net.minecraft;

public class class_312 {
    private int selectedSlot;

    public void method_1598(long window, double horizontal, double vertical) {
        selectedSlot = Math.floorMod(selectedSlot - (int) Math.signum(vertical), 9);
        System.out.println("hotbar slot " + (selectedSlot + 1));
    }
}
