/*
 * Checks a parser that reads OBJ-style lines (v, vt, vn, f) into triangles that rays can hit. Each
 * parsing test writes its lines to a temporary file through parse, often after the shared CORNERS
 * header added by with. It then fires rays at single triangles with shoot and checks the hit
 * distance, normal and texture coordinate. faceTest checks only the face regular expressions and
 * does no parsing.
 */
package io.obraLor;

import algebra.Algebra;
import algebra.TexCoord2f;
import algebra.Vector3f;

import geometry.Geometry;
import geometry.ray.RayResult;
import geometry.ray.TestRay;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Assert;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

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
		
		// Because .* also consumes slashes, every pattern accepts faces richer than its own form;
		// a face is rejected only when a required '/' or '//' is absent.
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
		// "v/vt/vn" has no two adjacent slashes, so it is the one richer form that the "//"
		// pattern rejects.
		Assert.assertFalse(norTex.matches(norNoTexm));
		Assert.assertTrue(norTex.matches(norTexm));
	}
	
	/**
	 * JUnit creates a fresh folder before each test and deletes it afterward, so files written by
	 * parse never carry over between tests.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	
	private List<Geometry> parse(boolean interpolate, String... lines) throws IOException
	{
		File file = folder.newFile();
		Files.write(file.toPath(), Arrays.asList(lines));
		// Copying into a list lets the tests pick triangles by index; they assume the order
		// matches the order of the face lines.
		return new ArrayList<Geometry>(new ObraLor(file.getPath(), interpolate).getTriangles());
	}
	
	private static RayResult shoot(Geometry g, Vector3f from, Vector3f d)
	{
		RayResult r = g.intersect(new TestRay(from, d));
		// A null result fails the test here, before any caller reads t or the normal.
		Assert.assertNotNull(r);
		return r;
	}
	
	/**
	 * Indices are one-based. Vertices 1-4 are the origin and the unit x, y and z points; vt 1-3
	 * are (0,0), (1,0) and (0,1); vn 1 and 2 are +z, and vn 3 is +x.
	 */
	private static final String[] CORNERS = { "# four corners", "v 0 0 0", "v 1 0 0", "v 0 1 0", "v 0 0 1",
			"vt 0 0", "vt 1 0", "vt 0 1", "vn 0 0 1", "vn 0 0 1", "vn 1 0 0" };
	
	private static String[] with(String... faces)
	{
		List<String> lines = new ArrayList<String>(Arrays.asList(CORNERS));
		lines.addAll(Arrays.asList(faces));
		return lines.toArray(new String[0]);
	}
	
	@Test
	public void allFourFaceFormsBecomeTriangles() throws IOException
	{
		List<Geometry> tris = parse(false, with("f 1 2 3", "f 1/1 2/2 3/3", "f 1//1 2//2 4//3", "f 1/1/1 2/2/2 4/3/3"));
		Assert.assertEquals(4, tris.size());
		Vector3f down = new Vector3f(0, 0, -1);
		// Hitting z = 0 at (0.25, 0.25) gives barycentric weights 0.5, 0.25 and 0.25 on vertices
		// 1, 2 and 3, so vt 1-3 blend to (0.25, 0.25).
		Vector3f above = new Vector3f(0.25f, 0.25f, 1);
		
		// f v: flat normal from the vertex order.
		RayResult flat = shoot(tris.get(0), above, down);
		// The ray starts one unit above the z = 0 face and has a unit direction, so t is 1.
		Assert.assertEquals(1, flat.t, 0.0001);
		Assert.assertEquals(Vector3f.K, flat.getNormal());
		
		// f v/vt: the texture coordinates are interpolated over the face.
		RayResult tex = shoot(tris.get(1), above, down);
		Assert.assertEquals(Vector3f.K, tex.getNormal());
		Assert.assertEquals(new TexCoord2f(0.25f, 0.25f), tex.getTexCoord());
		
		// f v//vn and f v/vt/vn: the file's normals, interpolated; the face lies in y = 0.
		Vector3f front = new Vector3f(0.25f, 1, 0.25f);
		Vector3f back = new Vector3f(0, -1, 0);
		// The hit point (0.25, 0, 0.25) weights vertices 1, 2 and 4 by 0.5, 0.25 and 0.25, so the
		// normals +z, +z and +x blend to (0.25, 0, 0.75) before normalizing.
		Vector3f expected = Algebra.unit(new Vector3f(0.25f, 0, 0.75f));
		Assert.assertEquals(expected, shoot(tris.get(2), front, back).getNormal());
		RayResult full = shoot(tris.get(3), front, back);
		Assert.assertEquals(expected, full.getNormal());
		Assert.assertEquals(new TexCoord2f(0.25f, 0.25f), full.getTexCoord());
	}
	
	@Test
	public void interpolationAveragesTheNormalsOfTheFacesAtAVertex() throws IOException
	{
		// Normals +z and +y; vertices 1 and 2 are shared, so they get (0, 1, 1) normalized.
		List<Geometry> tris = parse(true, with("f 1/1 2/2 3/3", "f 1 4 2"));
		Assert.assertEquals(2, tris.size());
		RayResult r = shoot(tris.get(0), new Vector3f(0.25f, 0.25f, 1), new Vector3f(0, 0, -1));
		Vector3f shared = Algebra.unit(new Vector3f(0, 1, 1));
		// Vertex 3 belongs only to the first face and keeps +z. With weights 0.5, 0.25 and 0.25,
		// the two shared vertices contribute 0.75 of the shared normal and vertex 3 contributes
		// 0.25 of +z.
		Vector3f expected = Algebra.unit(Algebra.sum(Algebra.scalar(shared, 0.75f), Algebra.scalar(Vector3f.K, 0.25f)));
		Assert.assertEquals(expected, r.getNormal());
		Assert.assertEquals(new TexCoord2f(0.25f, 0.25f), r.getTexCoord());
	}
}
