/*
 * Client screen that lists mounts supplied by the server, one slot per entity id with a turning
 * preview model, the id as text and a Ride button. init resets state, computes the layout from the
 * screen size, builds the widgets and requests the list. The reply reaches onReceiveMountList,
 * which fills two index-aligned lists and rebuilds the widgets. Scrolling and resizing change
 * scrollOffset or the layout and then rebuild. render draws the background, slots, previews and
 * scrollbar, and then the widgets. A Ride button sends its slot's id back and closes the screen.
 */
package fr.teltavel.epicka.UI;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import fr.teltavel.epicka.Config;
import fr.teltavel.epicka.network.PacketMountListRequest;
import fr.teltavel.epicka.network.PacketUiMountRequest;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.jetbrains.annotations.NotNull;

/**
 * In-game mount selection UI, supports:
 * - Server-provided mount list
 * - Scrolling
 * - Aligned text/buttons
 * - Custom background + close button
 */
@OnlyIn(Dist.CLIENT)
public class UIMenu extends Screen {

    // ====== Slot layout constants ======
    private static final int MIN_BUTTON_WIDTH  = 60;
    /**
     * Every slot has this fixed height. Only the slot width scales with the screen.
     */
    private static final int MIN_BUTTON_HEIGHT = 20;
    private static final int MIN_SLOT_HEIGHT   = 60;
    private static final int SLOT_GAP          = 8;
    private static final int MAX_SLOT_WIDTH    = 400;

    // ====== Background texture ======
    private static final ResourceLocation BACKGROUND_TEXTURE = ResourceLocation.tryParse(Config.setGuiMenuTextureBackground);

    /** A list of the mounts provided by the server. */
    private final List<Entity> mounts     = new ArrayList<>();
    /**
     * Index i here names the entity at index i in mounts. Ride buttons and slot text read ids from
     * this list, and previews read entities from mounts.
     */
    private final List<String> mountIds   = new ArrayList<>();

    /** The current scroll position (index of the top-most visible entry). */
    private int scrollOffset = 0;

    /**
     * These four sizes, together with visibleSlots, are set only by calculateLayout and must be
     * current before createWidgets or render uses them.
     */
    private int buttonWidth;
    private int buttonHeight;
    private int slotWidth;
    private int slotHeight;

    /** How many items can be displayed at once based on screen height. */
    private int visibleSlots;

    public UIMenu() {
        // Screen title can be empty because we are using graphical elements
        super(Component.empty());
    }

    @Override
    protected void init() {
        super.init();
        // The lists and scroll offset are cleared so a reopened screen shows no stale entries
        // while the reply is pending.
        mountIds.clear();
        mounts.clear();
        scrollOffset = 0;

        // The layout must come first because createWidgets places slots from it. With the lists
        // just emptied, only the close button gets built here.
        calculateLayout();
        clearAllCustomWidgets();
        createWidgets();

        // Request the server-side mount list asynchronously
        PacketMountListRequest.send();
    }

    /** Calculates all layout metrics based on current screen size. */
    private void calculateLayout() {
        // Example: a width of 854 gives 512, capped to 400, with buttons max(60, 100) = 100 wide.
        // A width of 200 gives 120, with buttons of max(60, 30) = 60.
        slotWidth = Math.min((int) (width * 0.6), MAX_SLOT_WIDTH);

        buttonWidth  = Math.max(MIN_BUTTON_WIDTH,  (int) (slotWidth * 0.25));
        buttonHeight = MIN_BUTTON_HEIGHT;

        slotHeight = MIN_SLOT_HEIGHT;

        int startY     = 40;
        int endY       = height - 100; // bottom margin
        int availableH = endY - startY;

        int slotFullHeight = slotHeight + SLOT_GAP;
        // Example: a height of 480 gives 380 - 40 = 340 px, and 340 / 68 = 5 slots. A height of
        // 240 gives 140 / 68 = 2, raised to 3, so at least three slots are laid out even if they
        // overflow the screen.
        visibleSlots = Math.max(3, availableH / slotFullHeight);
    }

    /** Called when server sends the mount list. */
    public void onReceiveMountList(List<String> ids) {
        // Each reply replaces the whole list rather than appending to it.
        mountIds.clear();
        mountIds.addAll(ids);

        mounts.clear();
        var mc = Minecraft.getInstance();

        for (String raw : ids) {
            // An unknown id yields no type, and a missing client level yields no entity. Either
            // way the slot gets a null preview.
            EntityType<?> type = EntityType.byString(raw).orElse(null);
            Entity e = null;
            if (type != null && mc.level != null) {
                e = type.create(mc.level);
                // The position is irrelevant to the preview, which is placed entirely by the pose
                // transform in drawEntityOnScreen.
                if (e != null) e.setPos(0, 0, 0);
            }
            // An id with no entity keeps its slot as null, so mounts stays aligned with mountIds.
            mounts.add(e);
        }

        // The widgets are rebuilt so that Ride buttons exist for the newly received entries.
        clearAllCustomWidgets();
        createWidgets();
    }

    /**
     * Both lists are cleared, which removes the close button too, so every rebuild goes through
     * createWidgets to add it back.
     */
    private void clearAllCustomWidgets() {
        this.renderables.clear();
        this.children().clear();
    }

    private void createWidgets() {
        // --- Close button (clickable area drawn with the close button texture) ---
        ResourceLocation closeButtonTexture = ResourceLocation.tryParse(Config.setGuiMenuTextureCloseButton);

        // The button sits 15 px in from the top-right corner. For a width of 854 its x is 854 - 20
        // - 15 = 819.
        int closeButtonSize = 20;
        int closeButtonX = this.width - closeButtonSize - 15;
        int closeButtonY = 15;

        this.addRenderableWidget(new AbstractButton(closeButtonX, closeButtonY, closeButtonSize, closeButtonSize, Component.empty()) {
            @Override
            public void onPress() {
                // minecraft is the Screen field. Setting a null screen closes this menu and
                // returns to the game.
                if (minecraft != null) {
                    minecraft.setScreen(null);
                }
            }

            @Override
            public void renderWidget(@NotNull GuiGraphics pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick) {
                RenderSystem.enableBlend();
                assert closeButtonTexture != null;
                // Inside this anonymous widget, width and height resolve to the button's own 20×20
                // fields, not the screen's. The whole texture is therefore squeezed into the
                // button.
                pGuiGraphics.blit(
                        closeButtonTexture,
                        this.getX(),
                        this.getY(),
                        0.0F, 0.0F,
                        width, height, width, height
                );
                RenderSystem.disableBlend();
            }

            @Override
            protected void updateWidgetNarration(@NotNull NarrationElementOutput pNarrationElementOutput) {
                this.defaultButtonNarrationText(pNarrationElementOutput);
            }
        });

        // --- Mount selection buttons (visible slots only) ---
        int startX = (width - slotWidth) / 2;
        // This top offset must stay equal to the 40 used in calculateLayout and render, or the
        // buttons drift from the slots they belong to.
        int startY = 40;

        for (int i = 0; i < visibleSlots; i++) {
            // idx is the absolute list index. The loop stops at the end of the list, so a short
            // list creates fewer buttons than visibleSlots.
            int idx = scrollOffset + i;
            if (idx >= mounts.size()) break;

            int y = startY + i * (slotHeight + SLOT_GAP);
            // The button is right-aligned in the slot and vertically centred: (60 - 20) / 2 = 20
            // px below the slot top.
            int buttonX = startX + slotWidth - buttonWidth;
            int buttonY = y + (slotHeight - buttonHeight) / 2;

            addRenderableWidget(
                    Button.builder(
                                    Component.literal("Ride").withStyle(ChatFormatting.GREEN),
                                    btn -> {
                                        // Each iteration captures its own idx, and buttons are
                                        // rebuilt after every scroll, so a button always sends the
                                        // id shown in its slot.
                                        PacketUiMountRequest.send(mountIds.get(idx));
                                        Minecraft.getInstance().setScreen(null);
                                    }
                            )
                            .bounds(buttonX, buttonY, buttonWidth, buttonHeight)
                            .build()
            );
        }
    }

    // --- Scrolling --------------------------------------------------------------------
    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double deltaX, double deltaY) {
        // Scroll down (deltaY < 0) and not at the bottom yet
        if (deltaY < 0 && scrollOffset < mounts.size() - visibleSlots) {
            // Example: with 8 mounts and 5 slots the offset stops at 3. When there are fewer
            // mounts than slots the bound is negative, so scrolling down never happens.
            scrollOffset++;
            clearAllCustomWidgets();
            createWidgets();
        }
        // Scroll up (deltaY > 0) and not at the top yet
        else if (deltaY > 0 && scrollOffset > 0) {
            scrollOffset--;
            clearAllCustomWidgets();
            createWidgets();
        }
        // The scroll is reported as handled even when the offset is already at either end.
        return true;
    }

    // --- Rendering --------------------------------------------------------------------
    @Override
    public void render(@NotNull GuiGraphics gui, int mouseX, int mouseY, float pt) {
        // Draw background texture first
        renderCustomBackground(gui);

        // Draw list of slots
        int startX = (width - slotWidth) / 2;
        // The slot origin matches createWidgets, so each Ride button lands inside its drawn slot.
        int startY = 40;

        for (int i = 0; i < visibleSlots; i++) {
            int idx = scrollOffset + i;
            if (idx >= mounts.size()) break;

            int y    = startY + i * (slotHeight + SLOT_GAP);
            int endX = startX + slotWidth;
            int endY = y + slotHeight;

            // Slot background
            gui.fill(startX, y, endX, endY, 0xFF303030);

            // Entity preview in left portion of the slot
            int entityScale = slotHeight / 3;
            // The preview is anchored 40 px from the slot's left edge and 5 px below its middle,
            // at scale 60 / 3 = 20. The mouse offset from that anchor drives the model's rotation.
            drawEntityOnScreen(
                    gui,
                    startX + 40,
                    y + slotHeight / 2 + 5,
                    entityScale,
                    mouseX - (startX + 40),
                    mouseY - (y + slotHeight / 2f + 5),
                    mounts.get(idx)
            );

            // Entity ID text
            gui.drawString(
                    font,
                    Component.literal(mountIds.get(idx)),
                    startX + 80,
                    y + 10,
                    0xFFFFFF
            );
        }

        // --- Scrollbar rendering ------------------------------------------------
        if (mounts.size() > visibleSlots) {
            // The scrollbar is drawn only when the list overflows the visible slots.
            int barX = startX + slotWidth + 4;
            int barW = 6;
            // The bar spans the visible slots minus the trailing gap. For 5 slots that is 5 * 68 -
            // 8 = 332 px.
            int barH = visibleSlots * (slotHeight + SLOT_GAP) - SLOT_GAP;
            int barY = startY;

            // Scrollbar track
            gui.fill(barX, barY, barX + barW, barY + barH, 0xFF202020);

            // Scrollbar handle
            int handleH = Math.max(barH * visibleSlots / mounts.size(), 10);
            // Inside this branch the list is longer than visibleSlots, so maxScroll is at least 1
            // and the division below is safe from zero.
            int maxScroll = mounts.size() - visibleSlots;
            // Example: 10 mounts, 5 slots, offset 5 gives barY + (332 - 166) * 5 / 5, which puts
            // the handle at the bottom.
            int handleY  = barY + (barH - handleH) * scrollOffset / maxScroll;

            gui.fill(barX, handleY, barX + barW, handleY + handleH, 0xFF00FF00);
        }

        // Widgets are drawn last so the Ride buttons stay above the slot fills.
        super.render(gui, mouseX, mouseY, pt);
    }

    /** Render the custom background texture to fill the whole screen. */
    private void renderCustomBackground(GuiGraphics gui) {
        // tryParse yields null for an unparseable location, and in that case no background is
        // drawn.
        if (BACKGROUND_TEXTURE != null) {
            gui.blit(
                    BACKGROUND_TEXTURE,
                    0, 0,
                    0.0F, 0.0F,
                    width, height,
                    width, height
            );
        }
    }

    @Override
    public boolean isPauseScreen() {
        // Returning false means opening the menu does not pause a single-player game.
        return false;
    }

    @Override
    public void resize(@NotNull Minecraft mc, int width, int height) {
        // super.resize updates the screen's width and height first, so the layout computed next
        // uses the new size.
        super.resize(mc, width, height);
        calculateLayout();
        clearAllCustomWidgets();
        createWidgets();
    }

    // --- Entity preview utility --------------------------------------------------------
    public static void drawEntityOnScreen(
            GuiGraphics guiGraphics,
            int x, int y,
            int scale,
            float mouseX,
            float mouseY,
            Entity entity
    ) {
        // Null entries, kept for unknown ids, leave the slot without a preview.
        if (entity == null) return;

        Minecraft mc = Minecraft.getInstance();
        PoseStack pose = guiGraphics.pose();
        pose.pushPose();

        // The z offset of 100 lifts the model in front of the slot fill drawn earlier.
        pose.translate(x, y, 100f);
        pose.scale(scale, scale, scale);

        // Orient entity to face "forward"
        pose.mulPose(Axis.ZP.rotationDegrees(180f));

        // atan bounds each angle to under ±π/2 × 20 ≈ ±31.4°. A mouse 40 px right of the anchor
        // gives atan(1) × 20 ≈ 15.7°. The rotation is written onto the preview entity itself.
        float ry = (float) Math.atan(mouseX / 40f) * 20f;
        float rx = (float) Math.atan(mouseY / 40f) * 20f;
        entity.setYRot(ry);
        entity.setXRot(rx);

        EntityRenderDispatcher disp = mc.getEntityRenderDispatcher();
        // Shadows are turned off only for this draw and switched back on after the pose is popped.
        disp.setRenderShadow(false);

        MultiBufferSource.BufferSource buf = mc.renderBuffers().bufferSource();
        // 0xF000F0 is the packed full-brightness light value, so the model is lit the same
        // regardless of the world.
        disp.render(entity, 0, 0, 0, 0f, 1f, pose, buf, 0xF000F0);
        // Flushing the buffer here draws the model now, before the next GUI element is drawn.
        buf.endBatch();

        pose.popPose();
        disp.setRenderShadow(true);
    }
}
