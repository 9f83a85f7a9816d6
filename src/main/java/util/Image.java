/*
 * Loads a picture through ImageIO and samples it by texture coordinate with nearest-pixel lookup,
 * returning RGB in [0, 1].
 */
package util;

import algebra.Color3f;
import algebra.TexCoord2f;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

public class Image {
	
	private BufferedImage image = null;
	
	public Image(String filename) {
		File file = new File(filename);
		System.out.println("Loading image: " + file.getName());
		
		try {
			image = ImageIO.read(file);
		}
		catch (IOException e) {
			throw new RuntimeException(e);
		}
		
		System.out.println("Image loaded.");
	}
	
	public Color3f getColor(TexCoord2f texCoord) {
		int x = (int)(texCoord.x * image.getWidth());
		// Texture y runs upward but image rows run down, hence the flip; y = 0 with height 100
		// gives row 100, clamped to 99.
		int y = image.getHeight() - (int)(texCoord.y * image.getHeight());
		
		// Are we out of texture close bounds?
		x = Math.max(0, Math.min(image.getWidth() - 1, x));
		// Clamping also covers coordinates outside [0, 1], which repeat the border pixel rather
		// than tiling.
		y = Math.max(0, Math.min(image.getHeight() - 1, y));
		
		return fromRGB(image.getRGB(x, y));
	}
	
	private static final Color3f fromRGB(int ARGB) {
		float inv255 = 1f / 255f;
		// Alpha is masked off; each channel byte is divided by 255, so 0x80 gives about 0.502.
		float r = ((ARGB & 0x00FF0000) >> 16) * inv255;
		float g = ((ARGB & 0x0000FF00) >> 8) * inv255;
		float b = (ARGB & 0x000000FF) * inv255;
		return new Color3f(r, g, b);
	}
	
}
