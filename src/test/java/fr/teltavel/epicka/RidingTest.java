/*
 * Checks how a mount spawned by command moves under the rider's input, one tick at a time, and
 * what becomes of it when the rider leaves. Positions are compared to within 1e-9, with the ground
 * at Y 0.
 */
package fr.teltavel.epicka;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.teltavel.epicka.entity.MountController;

import net.minecraft.client.main.Main;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

import org.junit.jupiter.api.Test;

class RidingTest {

    /** Spawns a pig under the player by command and lets it settle on the ground. */
    private static Entity mountPig() throws Exception {
        Game.play("/rpgmounts mount minecraft:pig", "tick");
        return Main.player().getVehicle();
    }

    /** The setblock line for the block at the entity's feet, dy above it. */
    private static String setblock(Entity e, int dy, int dz, String block) {
        // Coordinates are floored to the block cell the entity stands in, so a pig at z 0.3 with
        // dz 2 gets the block in cell 2.
        return "setblock " + (int) Math.floor(e.getX()) + " " + ((int) Math.floor(e.getY()) + dy) + " " + ((int) Math.floor(e.getZ()) + dz) + " " + block;
    }

    @Test
    void theMountMovesJumpsFallsAndStepsUp() throws Exception {
        Entity pig = mountPig();
        double x = pig.getX(), z = pig.getZ();
        // One tick of forward input moves the mount 0.3 along +z and not at all along x.
        Game.play("move 1 0", "tick", "move 0 0");
        assertEquals(x, pig.getX(), 1e-9);
        assertEquals(z + 0.3, pig.getZ(), 1e-9);

        // Key 32 is space, the jump key: one tick lifts the pig to 0.5, and twenty more ticks
        // bring it back to the ground.
        Game.play("key 32", "tick");
        assertEquals(0.5, pig.getY(), 1e-9);
        Game.play("tick 20");
        assertEquals(0, pig.getY(), 1e-9);

        Game.setConfig("multiplyMountSpeed", "2");
        Game.setConfig("enableMountJump", "false");
        try {
            z = pig.getZ();
            // Doubling the speed doubles the step to 0.6, and with jumping disabled the held space
            // key leaves Y at 0.
            Game.play("move 1 0", "key 32", "tick", "move 0 0");
            assertEquals(z + 0.6, pig.getZ(), 1e-9);
            assertEquals(0, pig.getY(), 1e-9);
        } finally {
            Game.setConfig("multiplyMountSpeed", "1");
            Game.setConfig("enableMountJump", "true");
        }

        // Stone is placed two cells ahead at foot height; ten ticks of forward input must carry
        // the pig past that cell.
        String wall = setblock(pig, 0, 2, "stone");
        Game.play(wall, "move 1 0", "tick 10", "move 0 0");
        assertTrue(pig.getZ() > Math.floor(z) + 3, "stepped over the block: " + pig.getZ());
        Game.play(wall.replace("stone", "air"), "tick 20", "dismount", "tick");
    }

    @Test
    void theMountClimbsLaddersAndSwimsWithTheKeys() throws Exception {
        Entity pig = mountPig();
        String ladder = setblock(pig, 0, 0, "ladder");
        Game.play(ladder, "tick");
        // A ladder in the pig's own cell lifts it 0.2 in one tick; once the ladder is gone, the
        // pig falls back to 0.
        assertEquals(0.2, pig.getY(), 1e-9);
        Game.play(ladder.replace("ladder", "air"), "tick 10");
        assertEquals(0, pig.getY(), 1e-9);

        String water = setblock(pig, 0, 0, "water");
        Game.play(water, "tick");
        assertEquals(0, pig.getY(), 1e-9);
        assertTrue(Main.player().isPassenger(), "an invulnerable mount keeps its rider in water");
        Game.play("key 32", "tick", "tick");
        assertEquals(0.3, pig.getY(), 1e-9);
        Game.play("key 340", "tick");
        assertEquals(0, pig.getY(), 1e-9);
        Game.play(water.replace("water", "air"), "dismount", "tick");
    }

    @Test
    void aMortalMountDropsItsRiderInWaterAndIsDiscarded() throws Exception {
        Game.setConfig("enableMountInvincibility", "false");
        try {
            Entity pig = mountPig();
            String water = setblock(pig, 0, 0, "water");
            Game.play(water, "tick");
            // With invincibility off, water makes the rider dismount, and the pig is gone by the
            // next tick.
            assertFalse(Main.player().isPassenger());
            Game.play(water.replace("water", "air"), "tick");
            assertTrue(pig.isRemoved());
        } finally {
            Game.setConfig("enableMountInvincibility", "true");
        }
    }

    @Test
    void dismountOrLogoutDiscardsTheMountAndEndsControl() throws Exception {
        Entity pig = mountPig();
        Game.play("dismount", "tick");
        assertTrue(pig.isRemoved());
        assertFalse(MountController.controlledMounts.containsKey(Main.player().getUUID()));

        pig = mountPig();
        // A name other than the rider's UUID marks the pig as kept; it is then removed by hand so
        // it does not stay in the shared world.
        pig.setCustomName(Component.literal("Bob"));
        Game.play("dismount", "tick");
        assertFalse(pig.isRemoved());
        assertFalse(((Mob) pig).isNoAi(), "a renamed mount is kept, with its AI back");
        pig.remove(Entity.RemovalReason.DISCARDED);

        pig = mountPig();
        // A restart logs the player out and back in, which discards the mount and ends control the
        // same way a dismount does.
        Game.play("restart");
        assertTrue(pig.isRemoved());
        assertFalse(MountController.controlledMounts.containsKey(Main.player().getUUID()));
    }
}
