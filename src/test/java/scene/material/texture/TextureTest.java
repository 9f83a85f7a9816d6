/*
 * Checks that each texture turns a ray hit into the expected colour. Most cases use the front hit
 * on a fixed ball, so the expected colours follow from that hit's point, normal and t. The image
 * test first writes a PNG into a temporary folder.
 */
package scene.material.texture;

import algebra.Color3f;
import algebra.Vector3f;

import geometry.Sphere;
import geometry.ray.RayResult;
import geometry.ray.ShadingRay;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.junit.Assert;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import scene.material.texture.combinators.TexExp;
import scene.material.texture.combinators.TexMult;

/**
 * Most hits are on the unit ball at (0, 0, -5), seen from the origin: at (0, 0, -4), normal +z.
 */
public class TextureTest {

	/**
	 * JUnit creates this folder before each test and deletes it and its files afterwards.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private static final Sphere BALL = new Sphere(new Vector3f(0, 0, -5), 1);

	private static RayResult hit(Vector3f from, Vector3f d) {
		return BALL.intersect(new ShadingRay(from, d));
	}

	/**
	 * The ray from the origin along -z meets the ball at t = 4, which is 5 minus the radius of 1.
	 */
	private static final RayResult FRONT = hit(Vector3f.O, new Vector3f(0, 0, -1));

	@Test
	public void texturesOfTheHitGeometry() {
		Assert.assertEquals(Color3f.CYAN, new MatteTexture(Color3f.CYAN).getColor(FRONT));
		Assert.assertEquals(new Color3f(0.5f, 0.5f, 0), new NormalTexture().getColor(FRONT));
		// The object location (0, 0, -4) as a unit vector is -z.
		Assert.assertEquals(new Color3f(0.5f, 0.5f, 1), new LocTexture().getColor(FRONT));
		Assert.assertEquals(new Color3f(0.5f, 0.5f, (float) (1 + Math.sin(1)) * 0.5f),
				new RainbowTexture().getColor(FRONT));
		int hash = BALL.hashCode();
		// Red, green and blue are the three low bytes of the ball's hash, each divided by 255, so
		// a byte of 0xFF gives 1.
		Assert.assertEquals(new Color3f((hash >> 16 & 0xFF) / 255f, (hash >> 8 & 0xFF) / 255f, (hash & 0xFF) / 255f),
				new TestTexture().getColor(FRONT));
		// t = 110 is 10 past the start of the depth range of 25.
		RayResult far = new Sphere(new Vector3f(0, 0, -111), 1).intersect(new ShadingRay(Vector3f.O,
				new Vector3f(0, 0, -1)));
		// 10 out of 25 is 0.4, and the expected grey is that fraction raised to 1.25 in all three
		// channels.
		Assert.assertEquals(new Color3f((float) Math.pow(0.4, 1.25)), new DepthTexture().getColor(far));
	}

	@Test
	public void noiseTexturesAreFixedOnLatticePointsAndVaryBetween() {
		// Perlin noise is 0 at integer points such as (0, 0, -4).
		Assert.assertEquals(new Color3f(0.5f), new PerlinTexture().getColor(FRONT));
		// This ray starts 0.3 and 0.4 off the axis and meets the ball at z = -5 + sqrt(0.75),
		// about -4.134, which is away from any lattice point.
		RayResult side = hit(new Vector3f(0.3f, 0.4f, 0), new Vector3f(0, 0, -1));
		Assert.assertNotEquals(new Color3f(0.5f), new PerlinTexture().getColor(side));
		Assert.assertNotEquals(new MarbleTexture().getColor(FRONT), new MarbleTexture().getColor(side));
		Color3f oil = new OilTexture().getColor(side);
		// Two calls on the same hit must agree, and every channel must stay within 0 to 1.
		Assert.assertEquals(oil, new OilTexture().getColor(side));
		Assert.assertNotEquals(oil, new OilTexture().getColor(FRONT));
		for (float c : oil.getArray()) {
			Assert.assertTrue(c >= 0 && c <= 1);
		}
	}

	@Test
	public void imageTextureReadsThePixelAtTheTextureCoordinate() throws IOException {
		// The pixels are red at top left, green at top right, blue at bottom left and white at
		// bottom right.
		BufferedImage image = new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB);
		image.setRGB(0, 0, 0xFF0000);
		image.setRGB(1, 0, 0x00FF00);
		image.setRGB(0, 1, 0x0000FF);
		image.setRGB(1, 1, 0xFFFFFF);
		File file = folder.newFile("image.png");
		ImageIO.write(image, "png", file);
		Texture texture = new ImageTexture(file.getPath());
		// The pole facing the eye has v = 1, the top row; the point at -x has u = v = 0.5.
		Assert.assertEquals(Color3f.RED, texture.getColor(FRONT));
		// The ray along +x from (-5, 0, -5) meets the ball at (-1, 0, -5). With two pixels per
		// side, u = v = 0.5 must land on column 1 and row 1, which is the white pixel.
		Assert.assertEquals(Color3f.WHITE, texture.getColor(hit(new Vector3f(-5, 0, -5), Vector3f.I)));
	}

	@Test
	public void combinatorsMultiplyAndRaise() {
		// With channels 0.5, 0.2 and 1, scaling by 0.5 halves each one, multiplying by red leaves
		// only 0.5 in red, and squaring gives 0.25, 0.04 and 1.
		Texture gray = new MatteTexture(new Color3f(0.5f, 0.2f, 1));
		Assert.assertEquals(new Color3f(0.25f, 0.1f, 0.5f), new TexMult(gray, 0.5f).getColor(FRONT));
		Assert.assertEquals(new Color3f(0.5f, 0, 0), new TexMult(gray, Color3f.RED).getColor(FRONT));
		Assert.assertEquals(new Color3f(0.25f, 0.04f, 1), new TexExp(gray, 2).getColor(FRONT));
	}
}
