/*
 * On the client, watches raw key events while the local player rides something. Presses of the
 * jump and sneak keys are sent to the server as one control packet, which MountController queues
 * as jump and swim requests. Releases and repeats send nothing.
 */
package fr.teltavel.epicka.entity;

import fr.teltavel.epicka.network.PacketMount;
import fr.teltavel.epicka.network.PacketMountControl;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(modid = "epicka", value = Dist.CLIENT)
public class MountInputHandler {

    @SubscribeEvent
    public static void onKeyInput(InputEvent.Key event) {
        LocalPlayer player = Minecraft.getInstance().player;
        if (player == null || !player.isPassenger()) return;

        boolean jump = false;
        boolean swim = false;

        int keyCode = event.getKey();
        int action = event.getAction();

        // The raw key code is compared with the current binding's value, so a rebound jump or
        // sneak key still counts.
        if (keyCode == Minecraft.getInstance().options.keyJump.getKey().getValue() && action == GLFW.GLFW_PRESS) {
            jump = true;
        }

        if (keyCode == Minecraft.getInstance().options.keyShift.getKey().getValue() && action == GLFW.GLFW_PRESS) {
            swim = true;
        }

        // Presses of other keys send no packet.
        if (jump || swim) {
            PacketMount.sendToServer(new PacketMountControl(jump, swim));
        }
    }

}
