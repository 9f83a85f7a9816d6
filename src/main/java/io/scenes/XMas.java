/*
 * Builds a procedural Christmas-tree scene for the renderer. The generator methods turn two seeded
 * random sources into triangles and spheres, and tree() gives each set a material, wraps it in a
 * model, and adds lights, a mirror ground, a camera and a two-leaf scene graph. rv, random and
 * height are static and shared by all generators. Because the seeds are fixed, the output is the
 * same on every run, but the shapes depend on the order in which tree() calls the generators.
 */
package io.scenes;

import algebra.Algebra;
import algebra.Color3f;
import algebra.Vector3f;
import algebra.transform.Transform;

import geometry.Geometry;
import geometry.Sphere;
import geometry.Triangle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.Random;

import scene.Scene;
import scene.graph.SceneGraph;
import scene.graph.SceneLeaf;
import scene.graph.SceneNode;
import scene.light.AmbientLight;
import scene.light.Light;
import scene.light.SphereLight;
import scene.material.LambertianMaterial;
import scene.material.Material;
import scene.material.PhongMaterial;
import scene.material.RecursiveMaterial;
import scene.material.texture.MatteTexture;
import scene.material.texture.NormalTexture;
import scene.material.texture.TestTexture;
import scene.material.texture.combinators.TexMult;
import scene.model.KDModel;
import scene.model.Model;
import scene.model.SingleModel;

import tracer.camera.Camera;
import tracer.camera.PerspectiveCamera;

import util.RandomVectors;

public class XMas {
	/**
	 * Fixed seed; serp, balls and branch all draw from it, so any change in call order or call
	 * count changes every later shape.
	 */
	private static RandomVectors rv = new RandomVectors(1234);
	private static Random random = new Random(1337);
	
	/**
	 * Height of the tree in scene units: trunk apex, branch and ball height ranges, garland top
	 * and star position all derive from it.
	 */
	private static float height = 20;
	
	/**
	 * w and h are passed straight to the perspective camera; every generator is called once per
	 * invocation, so a second call continues the random streams and yields a different tree.
	 */
	public static Scene tree(int w, int h){
		final float blur = 0.5f;
		Collection<Light> lights = new ArrayList<Light>();
		lights.add(new AmbientLight(Color3f.VANILLE.mult(0.1f)));
		lights.add(new SphereLight(Color3f.WHITE, new Vector3f(-50, -10, 30), blur));
		lights.add(new SphereLight(Color3f.WHITE, new Vector3f(-10, -50, 3), blur));
		lights.add(new SphereLight(Color3f.WHITE, new Vector3f(1, -5, 300), blur));
		lights.add(new SphereLight(new Color3f(0.8f, 0.15f, 0.05f), new Vector3f(50, 10, 30), blur));
		
		Material branchMaterial = new LambertianMaterial(new TexMult(new TestTexture(), new Color3f(0.15F, 0.8F, 0.05F)));
		// branch() runs first and consumes most of the shared random draws; trunk(), balls(), both
		// serp() calls and star() follow in this order.
		Model branch = new KDModel(branchMaterial, branch());

		Material trunkMaterial = new LambertianMaterial(new MatteTexture(0.15F, 0.1F, 0.025F));
		Model trunk = new KDModel(trunkMaterial, trunk());
		
		Material ballMaterial = new RecursiveMaterial(
				new TestTexture(),
				new MatteTexture(1.8F),
				new TestTexture(),
				1000, 0f, 0.9f);
		Model balls = new KDModel(ballMaterial, balls());
		
		Material serpMaterial1 = new PhongMaterial(new TexMult(new TestTexture(), new Color3f(0.8F, 0.15F, 0.05F)), new MatteTexture(1),600);
		Model serp1 = new KDModel(serpMaterial1, serp(true, 3));

		Material serpMaterial2 = new PhongMaterial(new TexMult(new TestTexture(), new Color3f(0.8F, 0.05F, 0.15F)), new MatteTexture(1),600);
		// The second garland winds the opposite way with two turns instead of three, so the two
		// strands cross.
		Model serp2 = new KDModel(serpMaterial2, serp(false, 2));
		
		Material mirror = new RecursiveMaterial(new MatteTexture(0.15F), new NormalTexture(), 5, 0.003f, 0.85f);
		final float min = 0.05F;
		// Mirror ground triangle at z = 0.05, just above the trunk base at z = 0, spanning the
		// area between the camera and the tree, with all vertex normals pointing up along K.
		Model ground = new SingleModel(mirror, new Triangle(
				new Vector3f(-60, -60, min),
				new Vector3f(-5,  20, min),
				new Vector3f(20,  -5, min),
				Vector3f.K, Vector3f.K, Vector3f.K));
		
		Material starMaterial = new PhongMaterial(new MatteTexture(Color3f.YELLOW), new MatteTexture(Color3f.YELLOW.mult(1.5F)), 20);
		Model star = new KDModel(starMaterial, star());
		
		Vector3f lookAt = new Vector3f(0, 0, 10);
		Vector3f cameraPos = new Vector3f(-60, -60, 5);
		// d = (0,0,10) - (-60,-60,5) = (60,60,5), so fl = sqrt(3600+3600+25) = 85, the distance
		// from the camera to the look-at point.
		final Vector3f d = Algebra.substract(lookAt, cameraPos);
		final float fl = Algebra.length(d);
		Camera camera = new PerspectiveCamera(cameraPos, d, Vector3f.K, w, h, 0.037f, fl);
		
		// The star is in its own leaf, moved to z = 20 - 1.5 = 18.5 and turned about Z by -0.55,
		// so it sits on the tree top; all other models share an identity leaf.
		return new SceneGraph(lights, camera, new SceneNode(Transform.identity(),
				new SceneLeaf(Transform.identity(), branch, trunk, balls, serp1, serp2, ground),
				new SceneLeaf(Algebra.multMatrix(Transform.translate(0, 0, height - 1.5f) , Transform.rotateZ(-0.55f)), star)));
	}

	/**
	 * Flat five-pointed star in the XZ plane, 20 triangles in all; for each tip, the two inner
	 * vertices (radius 0.75, half a step either side) and the tip (radius 1.75) are joined to the
	 * front and back apexes at y = ±0.5, e.g. i = 0 gives the tip (0,0,1.75).
	 */
	public static Collection<Geometry> star(){
		Collection<Geometry> star = new LinkedList<Geometry>();
		float d = 0.5f;
		Vector3f ma = new Vector3f(0, d, 0);
		Vector3f mb = new Vector3f(0, -d, 0);
		float out = 1.75f;
		float in = 0.75f;
		for(int i = 0; i < 5; i++){
			double ta = (Math.PI * 2) * (i - 0.5) / 5;
			double tt = (Math.PI * 2) * (i) / 5;
			double tb = (Math.PI * 2) * (i + 0.5) / 5;
			Vector3f pa = new Vector3f((float) Math.sin(ta)*in, 0, (float) Math.cos(ta)*in);
			Vector3f pt = new Vector3f((float) Math.sin(tt)*out, 0, (float) Math.cos(tt)*out);
			Vector3f pb = new Vector3f((float) Math.sin(tb)*in, 0, (float) Math.cos(tb)*in);
			star.add(new Triangle(pa, pt, ma));
			star.add(new Triangle(pa, pt, mb));
			star.add(new Triangle(pt, pb, ma));
			star.add(new Triangle(pt, pb, mb));
		}
		return star;
	}
	
	/**
	 * Spiral garland of small random triangles, each centred on a helix point; the float step of
	 * 1/3200 over 0.22 to 0.95 yields about 2336 triangles, the exact count depending on rounding.
	 */
	public static Collection<Geometry> serp(boolean counterClockWise, float numberOfPeriods){
		Collection<Geometry> serp = new LinkedList<Geometry>();
		final float nr = 3200f;
		int scalar;
		if(counterClockWise){
			scalar = 1;
		}else{
			scalar = -1;			
		}
		for(float i = 0.22f; i < 0.95f; i +=1f/nr){
			float alpha = (float) (scalar * i * Math.PI * 2 * numberOfPeriods);
			// The helix starts near the top and widens as it descends: i = 0.22 gives z = 15.6 and
			// radius ≈ 0.67, while i = 0.95 gives z = 1 and radius ≈ 6.9.
			float delta = (float) (7.5 * Math.pow(i, 1.6));
			// Triangle size swings between 0.325 and 0.575, six times per turn, making the garland
			// bead-like.
			float r = (1+(float) Math.sin(alpha*6))*0.125f+0.325f;
			Vector3f m = new Vector3f((float) Math.sin(alpha)*delta, (float) Math.cos(alpha)*delta, height-i*height);
			Vector3f a = Algebra.sum(m, Algebra.scalar(rv.nextUnit3f(), r));			
			Vector3f b = Algebra.sum(m, Algebra.scalar(rv.nextUnit3f(), r));
			Vector3f c = Algebra.sum(m, Algebra.scalar(rv.nextUnit3f(), r));
			serp.add(new Triangle(a, b, c));
		}
		return serp;
	}
	
	public static Collection<Geometry> balls(){
		Collection<Geometry> balls = new LinkedList<Geometry>();
		int nr = 300;
		for(int i = 0; i < nr; i++){
			
			// The product of two uniforms favours low values; ballHeight lies in [1, 18).
			float ballHeight = random.nextFloat() * random.nextFloat() * (height - 3) + 1;
			// Adding ballHeight % 3 makes the radius jump at every multiple of 3, giving tiers:
			// ballHeight 4 gives (20 - 5) times a factor in [0.3, 0.4), which is 4.5 to 6.
			Vector3f m = Algebra.sum(
					Algebra.scalar(rv.nextCircle3f(Vector3f.K), (height - (ballHeight+ballHeight%3)) * (random.nextFloat()*0.1F+0.3F)),
					new Vector3f(0, 0, ballHeight));
			// Ball radius lies in [0.2, 0.4).
			balls.add(new Sphere(m, (random.nextFloat()*0.2f+0.2f)));
		}
		return balls;
	}
	
	/**
	 * Square pyramid with a 2-by-2 base at z = 0 and its apex at the tree top; it has only the
	 * four side faces and no bottom face.
	 */
	public static Collection<Geometry> trunk(){
		Collection<Geometry> trunk = new LinkedList<Geometry>();
		Vector3f a = new Vector3f(1, 1, 0);
		Vector3f b = new Vector3f(-1, 1, 0);
		Vector3f c = new Vector3f(-1, -1, 0);
		Vector3f d = new Vector3f(1, -1, 0);
		Vector3f t = new Vector3f(0, 0, height);
		trunk.add(new Triangle(a, b, t));
		trunk.add(new Triangle(b, c, t));
		trunk.add(new Triangle(c, d, t));
		trunk.add(new Triangle(d, a, t));
		return trunk;
	}
	
	/**
	 * 20000 needle triangles, each with two points near the axis and one point flung outward and
	 * downward.
	 */
	public static Collection<Geometry> branch(){
		Collection<Geometry> branch = new LinkedList<Geometry>();
		int nr = 20000;
		for(int i = 0; i < nr; i++){
			
			// branchHeight lies in [1, 20).
			float branchHeight = random.nextFloat() * (height - 1) + 1;
			// Jitter around the axis shrinks with height: 0.65 at branchHeight 7, and close to 0
			// near the top.
			Vector3f l = Algebra.sum(
					Algebra.scalar(rv.nextUnit3f(), 1-(branchHeight/height)),
					new Vector3f(0, 0, branchHeight));
			Vector3f r = Algebra.sum(
					Algebra.scalar(rv.nextUnit3f(), 1-(branchHeight/height)),
					new Vector3f(0, 0, branchHeight));
			
			
			// The outer point uses the same %3 tiering as balls(): at branchHeight 7 it lies at
			// radius (20 - 8) * 0.5 = 6 and z = 5.7; just below 9 the radius is about 4.0, and
			// just above 9 it jumps back to about 5.5.
			Vector3f p = Algebra.sum(
					Algebra.scalar(rv.nextCircle3f(Vector3f.K), (height - (branchHeight + branchHeight%3)) * 0.5F),
					new Vector3f(0, 0, branchHeight * 0.9f - 0.6F));
			branch.add(new Triangle(l, r, p));
		}
		return branch;
	}
}
