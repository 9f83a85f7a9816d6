/*
 * Smoke test: loads a mesh file's triangles and builds a GridBox from them, passing if nothing
 * throws.
 */
package util;

import geometry.Geometry;
import geometry.bounding.GridBox;

import io.obraLor.ObraLor;

import java.util.Collection;

import org.junit.Test;

public class UtilTest {
	
	@Test
	public void test() {
		ObraLor obraLor = new ObraLor("OBJ/buste.obj", true);
		Collection<Geometry> meshTris = obraLor.getTriangles();
		
		new GridBox(meshTris);
	}
	
}
