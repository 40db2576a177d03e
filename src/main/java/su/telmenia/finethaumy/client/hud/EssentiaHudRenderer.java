/*
 * Draws a camera-facing panel above an assembler or smelter block the player is looking at,
 * listing essentia per aspect with a fill bar for each. After init registers the shared instance
 * on the Forge event bus, onRenderWorldLast checks config, world and view target, lets assembler
 * or smelter fill a row list and return a status line, then hands everything to draw. The panel
 * only appears while the held item is in the configured item set, or the head slot holds goggles
 * with popups enabled. At most MAX_ROWS rows are shown.
 */
package su.telmenia.finethaumy.client.hud;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.registry.GameData;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.StatCollector;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.common.MinecraftForge;

import org.lwjgl.opengl.GL11;

import su.telmenia.finethaumy.block.tile.TileInfernalSmelter;
import su.telmenia.finethaumy.block.tile.TileMagicAssembler;
import su.telmenia.finethaumy.lib.LibMod;
import su.telmenia.finethaumy.lib.ModConfig;
import su.telmenia.finethaumy.machine.MagicRecipe;

import thaumcraft.api.IGoggles;
import thaumcraft.api.aspects.Aspect;
import thaumcraft.api.aspects.AspectList;

/**
 * Плашка с эссенцией над ассемблером и плавильней. Показывается, когда игрок смотрит на блок
 * с предметом из {@link su.telmenia.finethaumy.lib.ModConfig#hudItems} в руке или в очках,
 * которые разрешают всплывающие подсказки.
 * <p>
 * Для ассемблера — содержимое буфера тайла и сколько нужно по активному рецепту;
 * для плавильни — содержимое буфера и расход в секунду.
 */
@SideOnly(Side.CLIENT)
public final class EssentiaHudRenderer {

    /**
     * The one instance that init registers; the private constructor keeps it the only one.
     */
    private static final EssentiaHudRenderer INSTANCE = new EssentiaHudRenderer();

    /** Масштаб: рендер в пикселях GUI. */
    private static final float SCALE = 0.016F;

    /**
     * Minimum panel width in GUI pixels; a longer title, status or row widens the panel.
     */
    private static final int MIN_WIDTH = 124;
    /** Высота строки аспекта. */
    private static final int ROW_HEIGHT = 13;
    /** Размер иконки аспекта. */
    private static final int ICON = 11;
    /** Больше строк на плашке не выводится. */
    private static final int MAX_ROWS = 12;

    /**
     * Colour of the numbers once a row's have reaches its need.
     */
    private static final int COLOR_DONE = 0x7CFC7C;

    /**
     * Built on the first hudItems call and then kept; null means not built yet, so config changes
     * after that are not picked up.
     */
    private Set<Item> items;

    private EssentiaHudRenderer() {}

    /**
     * Must run once on the client for the panel to appear, since onRenderWorldLast is only called
     * through the event bus.
     */
    public static void init() {
        MinecraftForge.EVENT_BUS.register(INSTANCE);
    }

    /**
     * Looks up each configured name, trimmed, in the item registry; names that do not resolve to
     * an Item are skipped without notice.
     */
    private Set<Item> hudItems() {
        if (items == null) {
            Set<Item> set = new HashSet<>();
            for (String name : ModConfig.hudItems) {
                Object item = GameData.getItemRegistry().func_82594_a(name.trim());
                if (item instanceof Item) set.add((Item) item);
            }
            items = set;
        }
        return items;
    }

    /**
     * Armour slot 3 is the helmet slot; goggles count only if their own showIngamePopups says so
     * for this player.
     */
    private boolean canSee(Minecraft mc) {
        ItemStack held = mc.field_71439_g.func_71045_bC();
        if (held != null && hudItems().contains(held.func_77973_b())) return true;

        ItemStack head = mc.field_71439_g.func_82169_q(3);
        return head != null && head.func_77973_b() instanceof IGoggles
            && ((IGoggles) head.func_77973_b()).showIngamePopups(head, mc.field_71439_g);
    }

    /** Рисуем после сцены, повернув плашку к камере. */
    @SubscribeEvent
    public void onRenderWorldLast(RenderWorldLastEvent event) {
        Minecraft mc = Minecraft.func_71410_x();
        // Nothing is drawn while the HUD is off, the world or player is missing, or a screen is
        // open.
        if (!ModConfig.hudEnabled || mc.field_71441_e == null || mc.field_71439_g == null
            || mc.field_71462_r != null) return;

        MovingObjectPosition mop = mc.field_71476_x;
        // Only block hits count; entity hits and misses end here.
        if (mop == null || mop.field_72313_a != MovingObjectPosition.MovingObjectType.BLOCK
            || !canSee(mc)) return;

        // Any tile other than an assembler or smelter, including none, returns before anything is
        // drawn.
        TileEntity tile = mc.field_71441_e.func_147438_o(mop.field_72311_b, mop.field_72312_c, mop.field_72309_d);
        List<Row> rows = new ArrayList<>();

        String status;
        if (tile instanceof TileMagicAssembler) {
            status = assembler((TileMagicAssembler) tile, rows);
        } else if (tile instanceof TileInfernalSmelter) {
            status = smelter((TileInfernalSmelter) tile, rows);
        } else return;

        // The title is the display name of an item stack made from the block.
        Block block = mc.field_71441_e.func_147439_a(mop.field_72311_b, mop.field_72312_c, mop.field_72309_d);
        draw(mc, mop.field_72311_b, mop.field_72312_c, mop.field_72309_d,
            new ItemStack(block).func_82833_r(), status, rows);
    }

    /**
     * Строки ассемблера.
     * <p>
     * С рецептом — каждый его аспект: сколько лежит в буфере и сколько нужно.
     * <p>
     * Без рецепта — всё, что лежит в буфере, с условной границей 64.
     */
    private static String assembler(TileMagicAssembler tile, List<Row> rows) {
        // With an active recipe, rows follow the recipe's aspects and a key missing from the
        // buffer counts as 0, so a need of 10 shows "0 / 10". Without one, every buffer entry is
        // measured against the fixed per-aspect limit. Unknown aspect keys give null and are
        // dropped by add.
        Map<String, Integer> buffer = tile.getEssentiaBuffer();
        MagicRecipe recipe = tile.getActiveRecipe();

        if (recipe != null) {
            for (Map.Entry<String, Integer> e : recipe.aspects.entrySet()) {
                Integer have = buffer.get(e.getKey());
                add(rows, Aspect.getAspect(e.getKey()), have == null ? 0 : have, e.getValue());
            }
            ItemStack output = recipe.getPrimaryOutput();
            // The status is the recipe output's name, or the machine's localized name when there
            // is no output.
            return output == null ? StatCollector.func_74838_a(recipe.machine.getUnlocalizedName())
                : output.func_82833_r();
        }

        for (Map.Entry<String, Integer> e : buffer.entrySet()) {
            add(rows, Aspect.getAspect(e.getKey()), e.getValue(), LibMod.MAX_ESSENTIA_PER_ASPECT);
        }
        return StatCollector.func_74838_a("finethaumy.misc.assemblerIdle");
    }

    /** Строки плавильни: содержимое буфера относительно её ёмкости и расход в секунду. */
    private static String smelter(TileInfernalSmelter tile, List<Row> rows) {
        // Null aspects and zero amounts are skipped, so an empty buffer yields no rows and the
        // "empty" status instead of the rate.
        AspectList buffer = tile.getBuffer();
        for (Aspect aspect : buffer.getAspects()) {
            if (aspect != null && buffer.getAmount(aspect) > 0) {
                add(rows, aspect, buffer.getAmount(aspect), ModConfig.smelterCapacity);
            }
        }
        return rows.isEmpty()
            ? StatCollector.func_74838_a("finethaumy.smelter.empty")
            : StatCollector.func_74837_a("finethaumy.smelter.rate", tile.getEssentiaPerSecond());
    }

    private static void add(List<Row> rows, Aspect aspect, int have, int need) {
        // Null aspects and anything past the twelfth row are dropped, so later aspects are
        // silently cut off.
        if (aspect == null || rows.size() >= MAX_ROWS) return;
        rows.add(new Row(aspect, have, need));
    }

    private void draw(Minecraft mc, int x, int y, int z, String name, String status, List<Row> rows) {
        FontRenderer font = mc.field_71466_p;
        // Each row needs icon 11 + gap 3 + name + gap 8 + numbers; with a 40 px name and 30 px
        // numbers that is 92, so the width stays at 124.
        int width = Math.max(MIN_WIDTH, Math.max(font.func_78256_a(name), font.func_78256_a(status)));
        for (Row row : rows) {
            // Иконка, отступ, имя, промежуток и числа.
            width = Math.max(width, ICON + 3 + font.func_78256_a(row.name) + 8 + font.func_78256_a(row.numbers));
        }
        // 21 px covers the title (10) and status (11) lines; three rows give 21 + 39 = 60.
        // Centring uses left = -width/2, and top = -height puts the whole panel above the anchor
        // point.
        int height = 21 + rows.size() * ROW_HEIGHT;
        int left = -width / 2;
        int top = -height;

        // Saved so the last call can restore the lightmap coordinates after forcing full
        // brightness.
        float lastX = OpenGlHelper.lastBrightnessX;
        float lastY = OpenGlHelper.lastBrightnessY;

        GL11.glPushAttrib(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_ENABLE_BIT | GL11.GL_DEPTH_BUFFER_BIT
            | GL11.GL_FOG_BIT | GL11.GL_LIGHTING_BIT | GL11.GL_CURRENT_BIT);
        GL11.glPushMatrix();

        // Anchors at the block's centre, 1.15 above its base, relative to the camera's render
        // position.
        GL11.glTranslated(x + 0.5d - RenderManager.field_78725_b, y + 1.15d - RenderManager.field_78726_c,
            z + 0.5d - RenderManager.field_78723_d);
        GL11.glNormal3f(0, 1, 0);
        // Yaw and pitch of the view turn the panel to face the camera; the negative x and y scale
        // makes GUI coordinates run right and down. At 0.016 a 124 px panel is about 2 blocks
        // wide.
        GL11.glRotatef(-RenderManager.field_78727_a.field_78735_i, 0, 1, 0);
        GL11.glRotatef(RenderManager.field_78727_a.field_78732_j, 1, 0, 0);
        GL11.glScalef(-SCALE, -SCALE, SCALE);

        // Full brightness (240, 240) keeps the panel from being darkened; with the depth test off
        // it draws over terrain.
        OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, 240f, 240f);
        GL11.glDisable(GL11.GL_FOG);
        GL11.glDisable(GL11.GL_LIGHTING);
        GL11.glDisable(GL11.GL_DEPTH_TEST);
        GL11.glDepthMask(false);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);

        // Полупрозрачная чёрная подложка.
        quad(left - 3, top - 3, width + 6, height + 4, 0x000000, 0.8f);
        // The backing is padded 3 px left, right and above, 1 px below. White is reset so the text
        // is not tinted.
        GL11.glColor4f(1, 1, 1, 1);

        int line = top;
        // Title and status are each centred on x = 0; rows start 21 px below top, matching the
        // height.
        font.func_78261_a(name, -font.func_78256_a(name) / 2, line, 0xFFFFFF);
        line += 10;
        font.func_78261_a(status, -font.func_78256_a(status) / 2, line, 0xD0D0D0);
        line += 11;

        for (Row row : rows) {
            drawRow(mc, font, row, left, line, width);
            line += ROW_HEIGHT;
        }

        // Undone in reverse order of setup: depth mask, matrix, attributes, then the saved
        // lightmap coordinates.
        GL11.glDepthMask(true);
        GL11.glPopMatrix();
        GL11.glPopAttrib();
        OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, lastX, lastY);
    }

    /** Иконка в цвете аспекта, имя, числа и полоска заполнения. */
    private void drawRow(Minecraft mc, FontRenderer font, Row row, int left, int y, int width) {
        // The icon is an 11 × 11 textured quad tinted with the aspect colour, lightened by
        // visible.
        int color = visible(row.aspect.getColor());
        float r = ((color >> 16) & 0xFF) / 255f;
        float g = ((color >> 8) & 0xFF) / 255f;
        float b = (color & 0xFF) / 255f;

        GL11.glColor4f(r, g, b, 1f);
        mc.func_110434_K().func_110577_a(row.aspect.getImage());
        Tessellator tes = Tessellator.field_78398_a;
        tes.func_78382_b();
        tes.func_78374_a(left, y + ICON, 0.0D, 0, 1);
        tes.func_78374_a(left + ICON, y + ICON, 0.0D, 1, 1);
        tes.func_78374_a(left + ICON, y, 0.0D, 1, 0);
        tes.func_78374_a(left, y, 0.0D, 0, 0);
        tes.func_78381_a();
        GL11.glColor4f(1, 1, 1, 1);

        int text = left + ICON + 3;
        int right = left + width;
        font.func_78261_a(row.name, text, y, 0xFFFFFF);
        // Numbers are right-aligned to the panel edge and turn green once have ≥ need.
        font.func_78261_a(row.numbers, right - font.func_78256_a(row.numbers), y,
            row.have >= row.need ? COLOR_DONE : 0xFFFFFF);

        // The bar is 2 px tall at y + 9 and runs from the text start to the right edge.
        int bar = right - text;
        quad(text, y + 9, bar, 2, 0xFFFFFF, 0.15f);
        // Fill = bar · have / need, capped at bar, at least 1 px when have > 0, and need 0 is
        // treated as 1. With bar 110: have 5 of 64 gives 8 px, have 1 of 200 gives 0 and so 1 px.
        quad(text, y + 9, Math.max(row.have > 0 ? 1 : 0, Math.min(bar, bar * row.have / Math.max(1, row.need))), 2,
            color, 1f);
        GL11.glColor4f(1, 1, 1, 1);
    }

    /**
     * Draws a flat coloured rectangle with texturing off, then turns texturing back on for the
     * callers that draw text and icons after it.
     */
    private static void quad(int x, int y, int width, int height, int color, float alpha) {
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        Tessellator tes = Tessellator.field_78398_a;
        tes.func_78382_b();
        tes.func_78369_a(((color >> 16) & 0xFF) / 255f, ((color >> 8) & 0xFF) / 255f, (color & 0xFF) / 255f, alpha);
        tes.func_78377_a(x, y, 0);
        tes.func_78377_a(x, y + height, 0);
        tes.func_78377_a(x + width, y + height, 0);
        tes.func_78377_a(x + width, y, 0);
        tes.func_78381_a();
        GL11.glEnable(GL11.GL_TEXTURE_2D);
    }

    /**
     * Тёмные цвета аспектов плохо видны на чёрной подложке: если взвешенная яркость ниже
     * порога, каждый канал поднимается на две трети пути к 255.
     */
    private static int visible(int color) {
        int r = (color >> 16) & 0xFF;
        int g = (color >> 8) & 0xFF;
        int b = color & 0xFF;
        // The weighted sum r·3 + g·6 + b runs to 2550. For 0x202020 it is 320, under 900, so each
        // channel becomes (32 + 510) / 3 = 180, giving 0xB4B4B4.
        if (r * 3 + g * 6 + b >= 900) return color;
        return ((r + 0xFF * 2) / 3 << 16) | ((g + 0xFF * 2) / 3 << 8) | ((b + 0xFF * 2) / 3);
    }

    /**
     * Holds one row's precomputed strings so draw and drawRow measure and print the same text.
     */
    private static final class Row {

        final Aspect aspect;
        final String name;
        final String numbers;
        final int have;
        final int need;

        Row(Aspect aspect, int have, int need) {
            this.aspect = aspect;
            // Берём только первую часть описания до запятой.
            name = aspect.getLocalizedDescription().split(",")[0].trim();
            // Numbers read like "12 / 64"; aspect must be non-null, which add ensures.
            numbers = have + " / " + need;
            this.have = have;
            this.need = need;
        }
    }
}
