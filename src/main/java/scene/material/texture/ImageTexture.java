/*
 * Colors a hit by looking up its texture coordinate in an Image, which is either loaded from a
 * file name or passed in already built.
 */
package scene.material.texture;

import algebra.Color3f;
import algebra.TexCoord2f;

import geometry.ray.RayResult;

import util.Image;

public class ImageTexture extends Texture
{

    private final Image img;

    public ImageTexture(
            String filename)
    {
        img = new Image(filename);
    }

    public ImageTexture(
            Image img)
    {
        this.img = img;
    }

    @Override
    public Color3f getColor(
            RayResult r)
    {
        TexCoord2f tc = r.getTexCoord();
        // All sampling is handed to Image.getColor with the hit's coordinate.
        return img.getColor(tc);
    }

}
