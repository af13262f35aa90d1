// Stand-in for Minecraft: the entity renderer, which draws nothing (no renderer is rebuilt).
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.Entity;

public class EntityRenderDispatcher {
    public void setRenderShadow(boolean renderShadow) {}

    public void render(Entity entity, double x, double y, double z, float yRot, float partialTick,
                       PoseStack pose, MultiBufferSource buffers, int light) {}
}
