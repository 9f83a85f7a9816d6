/*
 * Reads a Wavefront .obj file line by line and turns its faces into Triangle objects. Positions,
 * normals and texture coordinates go into lists in file order, and each face line looks up its
 * three corners in them by 1-based index. Faces with explicit normals become triangles at once;
 * the other faces either get one face normal for all corners, or, when interpolation is on, wait
 * as stubs until the whole file is read. Only then are stubs turned into triangles, with each
 * corner normal averaged over every stub that shares that vertex object.
 */
package io.obraLor;

import algebra.Algebra;
import algebra.TexCoord2f;
import algebra.Vector3f;

import geometry.Geometry;
import geometry.Triangle;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.Scanner;
import java.util.StringTokenizer;

/**
 * 
 * Parser for Wavefronts' .obj files.
 * 
 */
public class ObraLor
{
	/**
	 * Position, normal and texture lists are filled in file order, so a face can only refer to
	 * entries defined on earlier lines; the "- 1" in each lookup maps index 1 to element 0.
	 */
	private final ArrayList<Vector3f> vecs;
	private final ArrayList<Vector3f> nors;
	private final ArrayList<TexCoord2f> texs;
	/**
	 * Receives finished triangles; with interpolation on, triangles from stubs are appended after
	 * all directly parsed faces, so this order can differ from file order.
	 */
	private final ArrayList<Geometry> tris;
	private final ArrayList<TriangleStub> stubs;
	/**
	 * Must exist before any stub is created, because the TriangleStub constructor registers itself
	 * here through the outer instance.
	 */
	private final VecStubMap vecMap;
	
	/**
	 * Regular expressions for recognising triangle definitions.
	 */
	public static final String vecm = "^f .* .* .*$";
	public static final String texm = "^f .*/.* .*/.* .*/.*$";
	public static final String norNoTexm = "^f .*//.* .*//.* .*//.*$";
	/**
	 * The inner ".*" parts may be empty, so this pattern also matches "f 1//2 3//4 5//6"; the
	 * texture-less form is told apart by the next pattern.
	 */
	public static final String norTexm = "^f .*/.*/.* .*/.*/.* .*/.*/.*$";
	
	/**
	 * .obj file parser constructor. Provides flat shading by default.
	 * @param filename
	 * The filename of the model.
	 */
	public ObraLor(String filename)
	{
		this(filename, false);
	}
	
	/**
	 * 
	 * @param filename
	 * The filename of the model.
	 * @param interpolate
	 * Whether vertex normals are interpolated instead of using flat shading.
	 */
	public ObraLor(String filename, boolean interpolate)
	{
		
		File file = new File(filename);
		Scanner scanner = null;
		try
		{
			scanner = new Scanner(file);
		}
		catch (FileNotFoundException e)
		{
			e.printStackTrace();
			// A missing file ends construction with an unchecked exception after printing the
			// trace.
			throw new RuntimeException(e);
		}
		
		vecs = new ArrayList<Vector3f>();
		nors = new ArrayList<Vector3f>();
		texs = new ArrayList<TexCoord2f>();
		tris = new ArrayList<Geometry>();
		stubs = new ArrayList<TriangleStub>();
		
		vecMap = new VecStubMap();
		
		System.out.println("Parser start. " + file.getName());
		
		String line;
		try
		{
			while (scanner.hasNextLine())
			{
				line = scanner.nextLine();
			
				// Only spaces separate tokens, and empty lines yield no token and are skipped;
				// keywords other than those in the switch fall through without effect.
				StringTokenizer tokenizer = new StringTokenizer(line, " ");
				if (tokenizer.hasMoreElements())
				{
					switch (tokenizer.nextToken())
					{
						// Echoed only when "#" stands alone as a token; "#text" is a different
						// token and is ignored.
						case "#": System.out.println(line); break;
						case "v": vecs.add(parseVec(tokenizer)); break;
						case "vn": nors.add(parseVec(tokenizer)); break;
						case "vt": texs.add(parseTex(tokenizer)); break;
						case "f": 
						{
							// Any face with normals takes this branch whatever the interpolate
							// flag, so file normals always win over computed ones.
							if (line.matches(norTexm)) // f v/vt/vn
							{
								if (line.matches(norNoTexm)) // f v//vn
								{
									// Each face parser reads exactly three vertex tokens after
									// "f"; a malformed index throws and aborts the whole parse.
									tris.add(parseTriNorm(tokenizer));
								}
								else
								{
									tris.add(parseTriNormTex(tokenizer));
								}
							}
							else if(interpolate) // Interpolate
							{
								if (line.matches(texm)) // f v/vt
								{
									stubs.add(parseTriStubTex(tokenizer));
								}
								else // f v
								{
									stubs.add(parseTriStub(tokenizer));
								}
							}
							else // Flat shading
							{
								if (line.matches(texm)) // f v/vt
								{
									tris.add(parseTriFlatTex(tokenizer));
								}
								else // f v
								{
									tris.add(parseTriFlat(tokenizer));
								}
							}
						}
						break;
					}
				}
			}
		}
		finally
		{
			// Closed also when a malformed line throws.
			scanner.close();
		}
		
		// Stubs are resolved only after the whole file is read, so every face sharing a vertex has
		// been registered before any normal is averaged.
		if (interpolate && stubs.size() != 0)
		{
			System.out.println("Building " + stubs.size() + " stubs.");
			for (TriangleStub t : stubs)
			{
				tris.add(t.getTriangle(vecMap));
			}
		}
		
		System.out.println("Parser stop.");
	}
	
	
	private TexCoord2f parseTex(StringTokenizer tokenizer)
	{
		return new TexCoord2f(
				Float.parseFloat(tokenizer.nextToken()),
				Float.parseFloat(tokenizer.nextToken())
		);
	}
	
	
	private Vector3f parseVec(StringTokenizer tokenizer)
	{
		return new Vector3f(
				Float.parseFloat(tokenizer.nextToken()),
				Float.parseFloat(tokenizer.nextToken()),
				Float.parseFloat(tokenizer.nextToken())
		);
	}
	
	
	private Triangle parseTriNorm(StringTokenizer tokenizer)
	{
		String[] aParts = tokenizer.nextToken().split("/");
		String[] bParts = tokenizer.nextToken().split("/");
		String[] cParts = tokenizer.nextToken().split("/");
		
		Vector3f va = vecs.get(Integer.parseInt(aParts[0]) - 1);
		// Splitting "3//7" on "/" gives ["3", "", "7"], so the normal index sits at position 2 and
		// the empty texture slot is never read.
		Vector3f na = nors.get(Integer.parseInt(aParts[2]) - 1);
		Vector3f vb = vecs.get(Integer.parseInt(bParts[0]) - 1);
		Vector3f nb = nors.get(Integer.parseInt(bParts[2]) - 1);
		Vector3f vc = vecs.get(Integer.parseInt(cParts[0]) - 1);
		Vector3f nc = nors.get(Integer.parseInt(cParts[2]) - 1);
		return new Triangle(va, vb, vc, na, nb, nc);
	}
	
	
	private Triangle parseTriNormTex(StringTokenizer tokenizer)
	{
		String[] aParts = tokenizer.nextToken().split("/");
		String[] bParts = tokenizer.nextToken().split("/");
		String[] cParts = tokenizer.nextToken().split("/");
		
		Vector3f va = vecs.get(Integer.parseInt(aParts[0]) - 1);
		TexCoord2f ta = texs.get(Integer.parseInt(aParts[1]) - 1);
		Vector3f na = nors.get(Integer.parseInt(aParts[2]) - 1);
		Vector3f vb = vecs.get(Integer.parseInt(bParts[0]) - 1);
		TexCoord2f tb = texs.get(Integer.parseInt(bParts[1]) - 1);
		Vector3f nb = nors.get(Integer.parseInt(bParts[2]) - 1);
		Vector3f vc = vecs.get(Integer.parseInt(cParts[0]) - 1);
		TexCoord2f tc = texs.get(Integer.parseInt(cParts[1]) - 1);
		Vector3f nc = nors.get(Integer.parseInt(cParts[2]) - 1);
		return new Triangle(va, vb, vc, na, nb, nc, ta, tb, tc);
	}
	
	
	private Triangle parseTriFlat(StringTokenizer tokenizer)
	{
		String[] aParts = tokenizer.nextToken().split("/");
		String[] bParts = tokenizer.nextToken().split("/");
		String[] cParts = tokenizer.nextToken().split("/");
		
		Vector3f va = vecs.get(Integer.parseInt(aParts[0]) - 1);
		Vector3f vb = vecs.get(Integer.parseInt(bParts[0]) - 1);
		Vector3f vc = vecs.get(Integer.parseInt(cParts[0]) - 1);
		// The normal follows the right-hand rule on vb - va and vc - va: for va=(0,0,0),
		// vb=(1,0,0), vc=(0,1,0) it is cross((1,0,0),(0,1,0)) = (0,0,1), so counter-clockwise
		// corners face the viewer.
		Vector3f n = Algebra.unit(Algebra.cross(Algebra.substract(vb, va), Algebra.substract(vc, va)));
		return new Triangle(va, vb, vc, n, n, n);
	}
	
	
	private Triangle parseTriFlatTex(StringTokenizer tokenizer)
	{
		String[] aParts = tokenizer.nextToken().split("/");
		String[] bParts = tokenizer.nextToken().split("/");
		String[] cParts = tokenizer.nextToken().split("/");
		
		Vector3f va = vecs.get(Integer.parseInt(aParts[0]) - 1);
		Vector3f vb = vecs.get(Integer.parseInt(bParts[0]) - 1);
		Vector3f vc = vecs.get(Integer.parseInt(cParts[0]) - 1);
		Vector3f n = Algebra.unit(Algebra.cross(Algebra.substract(vb, va), Algebra.substract(vc, va)));
		// Position 1 of each split token holds the texture index, as in "4/9" giving ["4", "9"].
		TexCoord2f ta = texs.get(Integer.parseInt(aParts[1]) - 1);
		TexCoord2f tb = texs.get(Integer.parseInt(bParts[1]) - 1);
		TexCoord2f tc = texs.get(Integer.parseInt(cParts[1]) - 1);
		return new Triangle(va, vb, vc, n, n, n, ta, tb, tc);
	}
	
	
	private TriangleStub parseTriStub(StringTokenizer tokenizer)
	{
		String[] aParts = tokenizer.nextToken().split("/");
		String[] bParts = tokenizer.nextToken().split("/");
		String[] cParts = tokenizer.nextToken().split("/");
		
		Vector3f va = vecs.get(Integer.parseInt(aParts[0]) - 1);
		Vector3f vb = vecs.get(Integer.parseInt(bParts[0]) - 1);
		Vector3f vc = vecs.get(Integer.parseInt(cParts[0]) - 1);
		return new TriangleStub(va, vb, vc);
	}
	

	private TriangleStub parseTriStubTex(StringTokenizer tokenizer)
	{
		String[] aParts = tokenizer.nextToken().split("/");
		String[] bParts = tokenizer.nextToken().split("/");
		String[] cParts = tokenizer.nextToken().split("/");
		
		Vector3f va = vecs.get(Integer.parseInt(aParts[0]) - 1);
		Vector3f vb = vecs.get(Integer.parseInt(bParts[0]) - 1);
		Vector3f vc = vecs.get(Integer.parseInt(cParts[0]) - 1);
		TexCoord2f ta = texs.get(Integer.parseInt(aParts[1]) - 1);
		TexCoord2f tb = texs.get(Integer.parseInt(bParts[1]) - 1);
		TexCoord2f tc = texs.get(Integer.parseInt(cParts[1]) - 1);
		return new TriangleStub(va, vb, vc, ta, tb, tc);
	}
	
	
	/**
	 * Retrieve the triangles collected by this parser.
	 * @return
	 * A collection of triangles.
	 */
	public Collection<Geometry> getTriangles()
	{
		// Returns the list the parser filled, so changes made by the caller show in later calls.
		return tris;
	}
	
	
	/**
	 * Stub of a triangle whose vertex normals are interpolated from its neighbours.
	 *
	 */
	private class TriangleStub
	{
		private final Vector3f va;
		private final Vector3f vb;
		private final Vector3f vc;
		
		private final TexCoord2f ta;
		private final TexCoord2f tb;
		private final TexCoord2f tc;
		
		/**
		 * Unit face normal, computed once so that every vertex of this stub adds the same
		 * contribution when normals are averaged.
		 */
		private final Vector3f normal;
		
		public TriangleStub(Vector3f va, Vector3f vb, Vector3f vc)
		{
			// Without texture coordinates the three coordinate fields stay null and are handed to
			// Triangle as null.
			this(va, vb, vc, null, null, null);
		}
		
		public TriangleStub(Vector3f va, Vector3f vb, Vector3f vc, TexCoord2f ta, TexCoord2f tb, TexCoord2f tc)
		{
			this.va = va;
			this.vb = vb;
			this.vc = vc;
			
			normal = Algebra.unit(Algebra.cross(Algebra.substract(vb, va), Algebra.substract(vc, va)));
			
			this.ta = ta;
			this.tb = tb;
			this.tc = tc;
			
			// Each corner is registered under its vertex object, so a stub appears once in each of
			// its three vertex lists.
			vecMap.add(va, this);
			vecMap.add(vb, this);
			vecMap.add(vc, this);
		}
		
		/**
		 * Build a triangle out of a stub and the interpolated normals.
		 * @param map
		 * A reference to the local map collecting all the needed vectors.
		 * @return
		 * The newly built triangle.
		 */
		public Triangle getTriangle(VecStubMap map)
		{
			Vector3f na = interpolate(map, va);
			Vector3f nb = interpolate(map, vb);
			Vector3f nc = interpolate(map, vc);
			
			// Both branches pass the texture coordinates through unchanged, null when the stub was
			// built without them.
			if (ta == null)
			{
				return new Triangle(va, vb, vc, na, nb, nc, ta, tb, tc);
			}
			else
			{
				return new Triangle(va, vb, vc, na, nb, nc, ta, tb, tc);
			}
		}	
		
		/**
		 * The vertex normal is the sum of the unit face normals of all stubs sharing v, so
		 * each face counts equally whatever its size.
		 */
		private Vector3f interpolate(VecStubMap map, Vector3f v)
		{
			// Starts from Vector3f.O and adds each matching face normal.
			Vector3f result = Vector3f.O;
			// Never null here, because this stub registered its own vertices under these keys in
			// its constructor.
			for (TriangleStub t : map.get(v))
			{
				// Lookup goes by the key's equals and hashCode, while these checks go by
				// reference, so only stubs holding this exact vertex object add their normal; any
				// corner matching adds it once.
				if (t.va == v)
				{
					result = Algebra.sum(result, t.normal);
				}
				else if (t.vb == v)
				{
					result = Algebra.sum(result, t.normal);
				}
				else if (t.vc == v)
				{
					result = Algebra.sum(result, t.normal);
				}
			}
			// For two faces with normals (0,0,1) and (1,0,0) the sum is (1,0,1), which becomes
			// about (0.707, 0, 0.707).
			return Algebra.unit(result);
		}
	}
	
	
	/**
	 * Data structure linking the vectors to the triangle stubs in which they appear.
	 */
	private class VecStubMap
	{
		/**
		 * Maps each vertex to the stubs using it, in the order the stubs were created.
		 */
		private final Hashtable<Vector3f, LinkedList<TriangleStub>> stubLists;
		
		public VecStubMap()
		{
			stubLists = new Hashtable<Vector3f, LinkedList<TriangleStub>>();
		}
		
		public void add(Vector3f v, TriangleStub stub)
		{
			LinkedList<TriangleStub> list = stubLists.get(v);
			// The first stub seen for a vertex creates its list; later ones append to it.
			if (list == null)
			{
				list = new LinkedList<TriangleStub>();
				stubLists.put(v, list);
			}
			list.add(stub);
		}
		
		public LinkedList<TriangleStub> get(Vector3f v)
		{
			return stubLists.get(v);
		}
	}
}
