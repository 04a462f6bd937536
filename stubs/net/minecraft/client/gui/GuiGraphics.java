// Stand-in for Minecraft's GuiGraphics: only what Create: Big Pharma calls. Not the real class.
package net.minecraft.client.gui;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.ItemStack;

/** Draws GUI-space fills, gradients, text and item squares onto an ARGB image (alpha blended, source over). */
public class GuiGraphics {
    private final BufferedImage image;
    private final Graphics2D g;

    /** Internal: draw onto a fresh transparent image of the GUI size. */
    public GuiGraphics(int width, int height) {
        image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        g = image.createGraphics();
        g.setComposite(AlphaComposite.SrcOver);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
    }

    public int guiWidth() {
        return image.getWidth();
    }

    public int guiHeight() {
        return image.getHeight();
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        g.setPaint(new Color(color, true));
        g.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    /** Vertical gradient: colorFrom on the top edge, colorTo on the bottom one. */
    public void fillGradient(int x1, int y1, int x2, int y2, int colorFrom, int colorTo) {
        g.setPaint(new GradientPaint(0, y1, new Color(colorFrom, true), 0, y2, new Color(colorTo, true)));
        g.fillRect(x1, y1, x2 - x1, y2 - y1);
    }

    /** Text with its top-left at (x, y); a colour without alpha is opaque. Returns the x after the text. */
    public int drawString(Font font, String text, int x, int y, int color, boolean dropShadow) {
        if ((color & 0xFC000000) == 0) color |= 0xFF000000;
        g.setFont(font.awtFont);
        if (dropShadow) {
            g.setPaint(new Color((color & 0xFCFCFC) >> 2 | color & 0xFF000000, true));
            g.drawString(text, x + 1, y + 9);
        }
        g.setPaint(new Color(color, true));
        g.drawString(text, x, y + 8);
        return x + font.width(text) + (dropShadow ? 1 : 0);
    }

    /** Items are drawn as 16x16 squares: a frame coloured from the item id, the centre in the item's layer-1 tint. */
    public void renderItem(ItemStack stack, int x, int y) {
        if (stack.isEmpty()) return;
        int base = BuiltInRegistries.ITEM.getKey(stack.getItem()).hashCode();
        fill(x + 1, y + 1, x + 15, y + 15, 0xFF000000 | (base & 0x7F7F7F) + 0x404040);
        int tint = Minecraft.getInstance().getItemColors().getColor(stack, 1);
        if (tint != -1) fill(x + 4, y + 4, x + 12, y + 12, 0xFF000000 | tint);
    }

    /** Internal: the drawn pixels (ARGB); read with image().getRGB(x, y). */
    public BufferedImage image() {
        return image;
    }

    /** Internal: writes the image as PNG. */
    public Path save(Path file) throws IOException {
        if (file.getParent() != null) Files.createDirectories(file.getParent());
        ImageIO.write(image, "png", file.toFile());
        return file;
    }
}
