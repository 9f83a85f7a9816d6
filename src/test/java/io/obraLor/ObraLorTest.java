package io.obraLor;

import java.io.FileNotFoundException;

import org.junit.Assert;
import org.junit.Test;

public class ObraLorTest
{
	public void test() throws FileNotFoundException
	{
		ObraLor parser = new ObraLor("D:/Documents/School/CG/Workspace/RayTracer/OBJ/bunny.obj");
		parser.getTriangles();
	}
	
	
	/**
	 * Pins which face forms each pattern accepts. This is the overlap that forces the parser's
	 * most-specific-first order.
	 */
	@Test
	public void faceTest()
	{
		String vec = "f 304 305 306";
		String tex = "f 304/1 305/2 306/3";
		String norNoTex = "f 304//1 305//2 306//3";
		String norTex = "f 304/1/50 305/2/30 306/3/60";
		
		String vecm = "^f .* .* .*$";
		String texm = "^f .*/.* .*/.* .*/.*$";
		String norNoTexm = "^f .*//.* .*//.* .*//.*$";
		String norTexm = "^f .*/.*/.* .*/.*/.* .*/.*/.*$";
		
		Assert.assertTrue(vec.matches(vecm));
		Assert.assertFalse(vec.matches(texm));
		Assert.assertFalse(vec.matches(norNoTexm));
		Assert.assertFalse(vec.matches(norTexm));
		
		Assert.assertTrue(tex.matches(vecm));
		Assert.assertTrue(tex.matches(texm));
		Assert.assertFalse(tex.matches(norNoTexm));
		Assert.assertFalse(tex.matches(norTexm));
		
		Assert.assertTrue(norNoTex.matches(vecm));
		Assert.assertTrue(norNoTex.matches(texm));
		Assert.assertTrue(norNoTex.matches(norNoTexm));
		// ".*" matches the empty texture slot, so "v//vn" also matches the full "v/vt/vn" pattern.
		Assert.assertTrue(norNoTex.matches(norTexm));
		
		Assert.assertTrue(norTex.matches(vecm));
		Assert.assertTrue(norTex.matches(texm));
		Assert.assertFalse(norTex.matches(norNoTexm));
		Assert.assertTrue(norTex.matches(norTexm));
	}
}
