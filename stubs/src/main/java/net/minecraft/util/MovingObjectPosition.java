// Stand-in for Minecraft's MovingObjectPosition: what the player looks at.
package net.minecraft.util;

public class MovingObjectPosition {

    public enum MovingObjectType {
        MISS, BLOCK, ENTITY
    }

    public final MovingObjectType field_72313_a;
    public final int field_72311_b;
    public final int field_72312_c;
    public final int field_72309_d;

    /**
     * Unlike Minecraft's, takes no hit side or hit vector.
     */
    public MovingObjectPosition(int x, int y, int z) {
        this.field_72313_a = MovingObjectType.BLOCK;
        this.field_72311_b = x;
        this.field_72312_c = y;
        this.field_72309_d = z;
    }
}
