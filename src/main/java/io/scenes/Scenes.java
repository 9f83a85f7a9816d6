/*
 * Builds ready-to-render scenes for a fixed set of setups, each static method returning a Scene
 * whose camera covers a w-by-h image. Most methods follow the same order: fill a light collection,
 * create materials, wrap geometry in models, place a camera, and hand them all to SetScene,
 * SingleScene or SceneGraph. Triangle meshes come from ObraLor, built from an OBJ path, and go
 * into a KDModel. Methods with a parse flag either build that model and write its box to a .mod
 * file through KDPelriRo, or skip the OBJ and read the box back, so a run with parse true must
 * create the file before a run with false can load it. Nearly every camera aims from ed toward
 * lookAt, with the distance between them as its view distance.
 */
package io.scenes;

import algebra.Algebra;
import algebra.Color3f;
import algebra.Vector3f;
import algebra.transform.Transform;

import geometry.Geometry;
import geometry.NegaSphere;
import geometry.Sphere;
import geometry.Triangle;

import io.pelriRo.KDPelriRo;
import io.obraLor.ObraLor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import scene.Scene;
import scene.SetScene;
import scene.SingleScene;
import scene.graph.SceneGraph;
import scene.graph.SceneGraphPart;
import scene.graph.SceneLeaf;
import scene.graph.SceneNode;
import scene.light.AmbientLight;
import scene.light.DirectionalLight;
import scene.light.GaussianLight;
import scene.light.Light;
import scene.light.PointLight;
import scene.light.SphereLight;
import scene.material.FlatMaterial;
import scene.material.LambertianMaterial;
import scene.material.Material;
import scene.material.PhongMaterial;
import scene.material.RecursiveMaterial;
import scene.material.texture.ImageTexture;
import scene.material.texture.MarbleTexture;
import scene.material.texture.MatteTexture;
import scene.material.texture.NormalTexture;
import scene.material.texture.OilTexture;
import scene.material.texture.TestTexture;
import scene.material.texture.combinators.TexMult;
import scene.model.KDModel;
import scene.model.Model;
import scene.model.SetModel;
import scene.model.SingleModel;

import tracer.camera.Camera;
import tracer.camera.DOFCamera;
import tracer.camera.PerspectiveCamera;

import util.RandomVectors;

public class Scenes {
    
	static Material marble = new PhongMaterial(new MarbleTexture(), new NormalTexture(), 35f);

	/**
	 * Bunny mesh on a mirror floor triangle with a floating glass sphere, lit by six coloured
	 * SphereLights. The OBJ is parsed again on every call, with no cached box file.
	 */
	public static Scene getBunny(int w, int h){
			
		Collection<Light> lights = new ArrayList<Light>();
		
		float intensity = 0.4f;
		float blur = 4f;
		// The six lights form three colour pairs, each pair at opposite points around the vertical
		// axis, e.g. pink at (-21, 23, -22) and (21, 23, 22), so every colour reaches the bunny
		// from two sides; each colour is scaled by 0.4 and every light gets the shared blur value
		// 4.
		lights.add(new SphereLight(Color3f.PINK.mult(intensity), new Vector3f(-21f, 23f, -22f), blur));
		lights.add(new SphereLight(Color3f.YELLOW.mult(intensity), new Vector3f(-7f, 21f, 22f), blur));
		lights.add(new SphereLight(Color3f.CYAN.mult(intensity), new Vector3f(22f, 21f, -7f), blur));
		lights.add(new SphereLight(Color3f.PINK.mult(intensity), new Vector3f(21f, 23f, 22f), blur));
		lights.add(new SphereLight(Color3f.YELLOW.mult(intensity), new Vector3f(7f, 21f, -22f), blur));
		lights.add(new SphereLight(Color3f.CYAN.mult(intensity), new Vector3f(-22f, 21f, 7f), blur));

		Material material = new RecursiveMaterial(new MatteTexture(0.8f), new MatteTexture(0.2f), 17f, 0.09f, 0.2f);
		
		ObraLor mp = new ObraLor("OBJ/bunny.obj", false);
		Model model = new KDModel(material,
				mp.getTriangles());
		
		
		Material mirror = new RecursiveMaterial(new MatteTexture(0.55f), new NormalTexture(), 5f, 0.03f, 0.95f);
		
		float bottom = 0.15f;
		// One triangle at height 0.15 spanning roughly -20 to 20 in x and z, with the same up
		// vector for all three vertex normals.
		Model ground = new SingleModel(mirror, new Triangle(
				new Vector3f(-20f, bottom, -20f), new Vector3f(-5f, bottom, 20f), new Vector3f(20f, bottom, -5f), 
				Vector3f.J, Vector3f.J, Vector3f.J));
		
		
		Material glass = new RecursiveMaterial(new MatteTexture(0.2f), new TexMult(new NormalTexture(), 0.6f), 
				10f, 0.03f, 0.2f, 0.9f, 1.7f);
		// Centre (3, 5, 1) with radius 1.2 puts the sphere's lowest point at y = 3.8, well above
		// the floor at 0.15.
		Model ball = new SingleModel(glass, new Sphere(new Vector3f(3f,5f,1f), 1.2f));
		
		Vector3f lookAt = new Vector3f(0,1f,0f);
		Vector3f ed = new Vector3f(10f,10f,10f);
		
		// From ed to lookAt: (0, 1, 0) - (10, 10, 10) = (-10, -9, -10), whose length √281 ≈ 16.76
		// becomes the view distance.
		Vector3f viewDir = Algebra.substract(lookAt, ed);
		float viewDist = Algebra.length(viewDir);
		float fov = 0.0145f; 
		Camera camera = new PerspectiveCamera(ed, viewDir, Vector3f.J, w, h, fov, viewDist);

		// All three models go into one SetScene and share its lights and camera.
		return new SetScene(lights, camera, model, ground, ball);
	}
	
	/**
	 * Same layout as getBunny, with PointLights in place of SphereLights and the fourth float of
	 * every RecursiveMaterial set to 0 instead of 0.09 or 0.03; geometry and camera are identical.
	 */
	public static Scene getSharpBunny(int w, int h) {
		
		// Add the lights
		Collection<Light> lights = new ArrayList<Light>();
		
		float intensity = 0.4f;
		float blur = 4f;
		lights.add(new PointLight(Color3f.PINK.mult(intensity), new Vector3f(-21f, 23f, -22f)));
		lights.add(new PointLight(Color3f.YELLOW.mult(intensity), new Vector3f(-7f, 21f, 22f)));
		lights.add(new PointLight(Color3f.CYAN.mult(intensity), new Vector3f(22f, 21f, -7f)));
		lights.add(new PointLight(Color3f.PINK.mult(intensity), new Vector3f(21f, 23f, 22f)));
		lights.add(new PointLight(Color3f.YELLOW.mult(intensity), new Vector3f(7f, 21f, -22f)));
		lights.add(new PointLight(Color3f.CYAN.mult(intensity), new Vector3f(-22f, 21f, 7f)));

		// Add the bunny
		Material material = new RecursiveMaterial(new MatteTexture(0.8f), new MatteTexture(0.2f), 17f, 0f, 0.2f);
		ObraLor mp = new ObraLor("OBJ/bunny.obj", false);
		Model model = new KDModel(material,
				mp.getTriangles());
		
		// Add a mirrorring floor
		Material mirror = new RecursiveMaterial(new MatteTexture(0.55f), new NormalTexture(), 5f, 0f, 0.95f);
		
		float bottom = 0.15f;
		Model ground = new SingleModel(mirror, new Triangle(
				new Vector3f(-20f, bottom, -20f), new Vector3f(-5f, bottom, 20f), new Vector3f(20f, bottom, -5f), 
				Vector3f.J, Vector3f.J, Vector3f.J));
		
		// Add a floating sphere
		Material glass = new RecursiveMaterial(new MatteTexture(0.2f), new TexMult(new NormalTexture(), 0.6f), 
				10f, 0f, 0.2f, 0.9f, 1.7f);
		Model ball = new SingleModel(glass, new Sphere(new Vector3f(3f,5f,1f), 1.2f));
		
		// Place the camera
		Vector3f lookAt = new Vector3f(0,1f,0f);
		Vector3f ed = new Vector3f(10f,10f,10f);
		Vector3f viewDir = Algebra.substract(lookAt, ed);
		float viewDist = Algebra.length(viewDir);
		float fov = 0.0145f; 
		Camera camera = new PerspectiveCamera(ed, viewDir, Vector3f.J, w, h, fov, viewDist);

		return new SetScene(lights, camera, model, ground, ball);
	}

	/**
	 * One Phong sphere at (0, 1, 0) seen under 3000 point lights.
	 */
	public static Scene getTrip(int w, int h) {
		// Add the lights
		Collection<Light> lights = new ArrayList<Light>();
		
		RandomVectors rv = new RandomVectors(97L);
		
		float intensity = 0.4f;
		float blur = 4f;
		float lightDist = 50f;
		// Each of the 1000 passes adds three lights, 3000 in all, each at distance 50 from the
		// origin along a unit direction drawn from the RandomVectors seeded with 97; the colours
		// repeat pink, yellow, cyan in add order.
		for (int i = 0; i < 1000; i++){
		lights.add(new PointLight(Color3f.PINK.mult(intensity), Algebra.scalar(rv.nextUnit3f(), lightDist)));
		lights.add(new PointLight(Color3f.YELLOW.mult(intensity), Algebra.scalar(rv.nextUnit3f(), lightDist)));
		lights.add(new PointLight(Color3f.CYAN.mult(intensity), Algebra.scalar(rv.nextUnit3f(), lightDist)));

		}

		Material m = new PhongMaterial(new MatteTexture(0f), new MatteTexture(1f), 650);
		
		float bottom = 0.15f;
		Triangle ground = new Triangle(
				new Vector3f(-20f, bottom, -20f), new Vector3f(-5f, bottom, 20f), new Vector3f(20f, bottom, -5f), 
				Vector3f.J, Vector3f.J, Vector3f.J);
		
		Geometry ball = new Sphere(new Vector3f(0,1f,0f),1.0f);
		Geometry ball2 = new Sphere(new Vector3f(-0.5f,2f,1f),0.5f);
		Geometry ball3 = new Sphere(new Vector3f(2f,0f,0f),0.5f);
		List<Geometry> balls = Arrays.asList(ball, ball2, ball3);
		Model model = new SingleModel(m, ball);
		
		Vector3f lookAt = new Vector3f(0,1f,0f);
		Vector3f ed = new Vector3f(10f,10f,10f);
		Vector3f viewDir = Algebra.substract(lookAt, ed);
		float viewDist = Algebra.length(viewDir);
		// A fov of 0.0045 is narrower than the 0.0145 of the bunny scenes at the same camera
		// position.
		float fov = 0.0045f; 
		Camera camera = new PerspectiveCamera(ed, viewDir, Vector3f.J, w, h, fov, viewDist);
		
		return new SingleScene(lights, camera, model);
	}
	
	/**
	 * Tree and leaves meshes as two KDModels under three Gaussian lights in pure red, green and
	 * blue, seen through a DOFCamera. With parse true both OBJ files are read and both .mod files
	 * rewritten; with false both files are read back instead.
	 */
	public static Scene getTree(int width, int height, boolean parse){
		Collection<Light> lights = new ArrayList<Light>();
		lights.add(new GaussianLight(new Color3f(1f,0f,0f), new Vector3f(-4f,6,4), 0.8f));
		lights.add(new GaussianLight(new Color3f(0f,1f,0f), new Vector3f(3f,6,16), 1.3f));
		lights.add(new GaussianLight(new Color3f(0f,0f,1f), new Vector3f(-4f,6,-4), 0.8f));
		
		Material treeMat = new LambertianMaterial(new NormalTexture());
		Material leavesMat = new PhongMaterial(new MatteTexture(0.2f, 1f, 0.05f), 
				new MatteTexture(new Color3f(1.0f, 0.4f, 0.2f)), 35f);
		
		
		Triangle ground = new Triangle(
				new Vector3f(-20f, 0f, -20f), new Vector3f(-5f, 0f, 20f), new Vector3f(20f, 0f, -5f), 
				Vector3f.J, Vector3f.J, Vector3f.J);
		
		
		
		Collection<Geometry> treeMesh, leavesMesh;
		
		KDModel treeModel, leavesModel;
		
		if (parse) {
			ObraLor treeParser = new ObraLor("OBJ/tree.obj", false);
			treeMesh = treeParser.getTriangles();
			ObraLor leavesParser = new ObraLor("OBJ/leaves.obj", false);
			leavesMesh = leavesParser.getTriangles();
			
			// The ground triangle joins the tree mesh before its KDModel is built, so it is
			// written into tree.mod and comes back from that file on later runs; the read branch
			// adds no separate ground.
			treeMesh.add(ground);
			treeModel = new KDModel(treeMat, treeMesh);
			leavesModel = new KDModel(leavesMat, leavesMesh);
			// The writes must follow model construction, since each saves that model's getBox()
			// result.
			KDPelriRo.write(treeModel.getBox(), "OBJ/tree.mod");
			KDPelriRo.write(leavesModel.getBox(), "OBJ/leaves.mod");
			
		}
		else {
			treeModel = new KDModel(treeMat, KDPelriRo.read("OBJ/tree.mod"));
			leavesModel = new KDModel(leavesMat, KDPelriRo.read("OBJ/leaves.mod"));
		}
		
		
		Vector3f lookAt = new Vector3f(0.3f,3.3f,0.03f);
		Vector3f ed = new Vector3f(20f,20f,20f);
		Vector3f viewDir = Algebra.substract(lookAt, ed);
		float viewDist = Algebra.length(viewDir);
		float fov = 0.01015f;
		float fDof = 0.8f;
		// Aims from (20, 20, 20) to (0.3, 3.3, 0.03): view vector (-19.7, -16.7, -19.97), length
		// about 32.65; 0.8 goes to the DOFCamera as its last argument.
		Camera camera = new DOFCamera(ed, viewDir, Vector3f.J, width, height, fov, viewDist, fDof);

		return new SetScene(lights, camera, treeModel, leavesModel); 
	}
	
	/**
	 * Marble venus mesh under three VANILLE Gaussian lights. KDBoxFilename names the file for both
	 * branches, so write and read always use the same path.
	 */
	public static Scene getVenus(int width, int height, boolean parse) {

		String KDBoxFilename = "OBJ/venus.mod";
		Collection<Light> lights = new ArrayList<Light>();
		lights.add(new GaussianLight(Color3f.VANILLE, new Vector3f(-8f, 12f, 8f), 1f));
		lights.add(new GaussianLight(Color3f.VANILLE, new Vector3f(6f, 12f, 30f), 1f));
		lights.add(new GaussianLight(Color3f.VANILLE, new Vector3f(-8f, 16f, -8f), 1f));

		Material material = new PhongMaterial(new MarbleTexture(), new MatteTexture(Color3f.LATTE), 70);

		KDModel model;

		if (parse) {
			ObraLor mp = new ObraLor("OBJ/venus.obj", false);
			Collection<Geometry> meshTris = mp.getTriangles();

			model = new KDModel(material, meshTris);
			KDPelriRo.write(model.getBox(), KDBoxFilename);

		} else {
			model = new KDModel(material, KDPelriRo.read(KDBoxFilename));
		}

		Vector3f lookAt = new Vector3f(0f, 1f, 0f);
		Vector3f ed = new Vector3f(15f, 15f, 15f);
		// (0, 1, 0) - (15, 15, 15) = (-15, -14, -15), length √646 ≈ 25.42.
		Vector3f viewDir = Algebra.substract(lookAt, ed);
		float viewDist = Algebra.length(viewDir);
		float fov = 0.01f;
		Camera camera = new PerspectiveCamera(ed, viewDir, Vector3f.J, width, height, fov, viewDist);
		return new SingleScene(lights, camera, model);
	}

	/**
	 * Textured budda mesh, four spheres and a surrounding NegaSphere with an image texture,
	 * assembled as a SceneGraph. No lights are added, so the collection passed on is empty.
	 */
	public static Scene getBudda(int w, int h, boolean parse){

		String KDBoxFilename = "OBJ/123/buddatex.mod";
		Collection<Light> lights = new ArrayList<Light>();

		KDModel budda;
		
		Material textureMaterial = new RecursiveMaterial(new MatteTexture(0f), new MatteTexture(0f), new ImageTexture("OBJ/123/budda.jpg"), 25f, 2f, 0.8f);
		Material ballMaterial = new RecursiveMaterial(new MatteTexture(0f), new OilTexture(), 6f, 0.03f, 0.3f, 0.5f, 1.27f);
		
		// Parse true writes the cache file that parse false reads. The ObraLor flag here is
		// true, unlike the bunny and venus meshes.
		if (parse) {
			ObraLor buddaParser = new ObraLor("OBJ/123/buddatex.obj", true);
			Collection<Geometry> meshTris = buddaParser.getTriangles();
			budda = new KDModel(textureMaterial, meshTris);
			KDPelriRo.write(budda.getBox(), KDBoxFilename);
			
		}
		else {
			budda = new KDModel(textureMaterial, KDPelriRo.read(KDBoxFilename));
		}
		
		// The four spheres of radius 5 sit at the corners (±15, ±15, 0) of a square, all held by
		// one KDModel.
		Model balls = new KDModel(ballMaterial, 
				new Sphere(new Vector3f(-15f, -15f, 0f), 5f),
				new Sphere(new Vector3f(15f, -15f, 0f), 5f),
				new Sphere(new Vector3f(-15f, 15f, 0f), 5f),
				new Sphere(new Vector3f(15f, 15f, 0f), 5f));
		
		// TexMult scales the image texture by 4.5 before FlatMaterial uses it; radius 118 around
		// the origin encloses the balls, whose farthest points lie within about 29 units of it
		// after their shift of 10 along z.
		Model air = new SingleModel(new FlatMaterial(new TexMult(new ImageTexture("OBJ/sky4b.jpg"), 4.5f)), 
				new NegaSphere(new Vector3f(0f, 0f, 0f), 118f));
		
		Vector3f lookAt = new Vector3f(0f,0.15f,10.5f);
		Vector3f ed = new Vector3f(-54f, -88f, 55f);
		
		Vector3f viewDir = Algebra.substract(lookAt, ed);
		float viewDist = Algebra.length(viewDir);
		float fov = 0.06f;
		float fDof = 0.3f;
		// Up vector is Vector3f.K here rather than J; the view vector (0, 0.15, 10.5) - (-54, -88,
		// 55) = (54, 88.15, -44.5) has length about 112.5.
		Camera camera = new DOFCamera(ed, viewDir, Vector3f.K, w, h, fov, viewDist, fDof);
		
		// The rotateZ node wraps the balls leaf, shifted 10 along z, and the budda leaf; the air
		// leaf sits beside that node under the identity root, outside the rotation.
		return new SceneGraph(lights, camera,
			new SceneNode(Transform.identity(),
				new SceneNode(Transform.rotateZ(-0.81681406f), 
						new SceneLeaf(Transform.translate(0, 0, 10f), balls),
						new SceneLeaf(Transform.identity(), budda)),
					new SceneLeaf(Transform.identity(), air)
			));
	}
	
	/**
	 * Three reflective spheres in one SetModel inside a NegaSphere of radius 150, lit by green,
	 * red and blue Gaussian lights at strength 0.7.
	 */
	public static Scene getBalls(int w, int h){
		Collection<Light> lights = new ArrayList<Light>();
		lights.add(new GaussianLight(new Color3f(0.0f, 0.7f, 0.0f), new Vector3f(-4f,6,4), 0.8f));
		lights.add(new GaussianLight(new Color3f(0.7f, 0f, 0.0f), new Vector3f(3f,6,16), 1.3f));
		lights.add(new GaussianLight(new Color3f(0f, 0.0f, 0.70f), new Vector3f(-4f,6,-4), 0.8f));
		
		Material m = new RecursiveMaterial(new MatteTexture(0.3f), new NormalTexture(), 50f,0.0003f, 0.95f);
		
		Geometry ball = new Sphere(new Vector3f(0,1f,0f),1.0f);
		Geometry ball2 = new Sphere(new Vector3f(-0.5f,2f,1f),0.5f);
		Geometry ball3 = new Sphere(new Vector3f(2f,0f,0f),0.5f);
		List<Geometry> balls = Arrays.asList(ball, ball2, ball3);

		Model model = new SetModel(m, balls);
				
		Model air = new SingleModel(new LambertianMaterial(new NormalTexture()), 
				new NegaSphere(new Vector3f(2f,0,0), 150f));

		
		
		Vector3f lookAt = new Vector3f(0f,0f,0f);
		Vector3f ed = new Vector3f(10f,10f,10f);

		Vector3f viewDir = Algebra.substract(lookAt, ed);
		// Unlike the other methods, the view distance is fixed at 20 rather than the length of
		// viewDir, which here is √300 ≈ 17.32.
		float viewDist = 20f;
		float fov = 0.0075f;
		Camera camera = new PerspectiveCamera(ed, viewDir, Vector3f.K, w, h, fov, viewDist);
				
		return new SetScene(lights, camera, model, air);
	}
	
	/**
	 * 5000 image-textured spheres along a curve, seen through a narrow DOFCamera; lighting is
	 * ambient grey 0.5 plus directional grey 0.5 along +x.
	 */
	public static Scene getDOF(int w, int h){
	
		Collection<Light> lights = new ArrayList<Light>();
		
		lights.add(new AmbientLight(new Color3f(0.5f)));
		lights.add(new DirectionalLight(new Color3f(0.5f), new Vector3f(1,0,0)));
		
		Material m =  new PhongMaterial(new ImageTexture("OBJ/earth.jpg"), new MatteTexture(0f, 0f, 0.5f), 5f);
		
		List<Geometry> balls = new LinkedList<Geometry>();
		for(int i = 0; i < 5000; i++)
		{
			// Sphere i sits at x = 0.002·i², y = -1 + 1.5·i; e.g. i = 10 gives (0.2, 14, 0).
			// Neighbouring centres are 1.5 apart in y, equal to the diameter, and the growing x
			// offset moves them slightly further apart, so spheres never overlap.
			Sphere s = new Sphere(new Vector3f(i*i*0.002f,-1f + 1.5f*i,0.0f), 0.75f);
			balls.add(s);
		}

		Model model = new KDModel(m, balls);
				
		
		

		Vector3f lookAt = new Vector3f(0.32095563f,3.0481687f,0.51630294f);
		Vector3f ed = new Vector3f(2f,0f,0.75f);

		Vector3f viewDir = Algebra.substract(lookAt, ed);
		float viewDist = Algebra.length(viewDir);
		float fov = 0.015f;
		float fDof = 0.02f;
		// The view vector from (2, 0, 0.75) to lookAt is about (-1.679, 3.048, -0.234), length ≈
		// 3.49; the DOF value 0.02 is far below the 0.8 of getTree and the 0.3 of getBudda.
		Camera camera = new DOFCamera(ed, viewDir, Vector3f.K, w, h, fov, viewDist, fDof);
				
		return new SingleScene(lights, camera, model);
	}

	/**
	 * Bust mesh under ambient light only, with a large mirror triangle. parse controls the
	 * buste.mod file as in getVenus.
	 */
	public static Scene getBuste(int w, int h, boolean parse){
		String KDBoxFilename = "OBJ/buste.mod";
		Collection<Light> lights = new ArrayList<Light>();
		lights.add(new AmbientLight(Color3f.VANILLE.mult(1f)));

		KDModel model;

		Material material = new PhongMaterial(new NormalTexture(), new NormalTexture(), 15f);

		if (parse) {
			ObraLor mp = new ObraLor("OBJ/buste.obj", true);
			Collection<Geometry> meshTris = mp.getTriangles();
			model = new KDModel(material, meshTris);
			KDPelriRo.write(model.getBox(), KDBoxFilename);
		} else {
			model = new KDModel(material, KDPelriRo.read(KDBoxFilename));
		}

		Material mirror = new RecursiveMaterial(new MatteTexture(0.1f), new MatteTexture(1.0f), 2f, 0.003f, 0.25f);
		// This Triangle takes only three vertices, without the per-vertex normals given to the
		// floor triangles elsewhere.
		Triangle roofTris = new Triangle(new Vector3f(-70f, 0f, -60f), new Vector3f(110f, 0f, 160f),
				new Vector3f(10f, 200f, 50f));
		SingleModel roof = new SingleModel(mirror, roofTris);

		Vector3f lookAt = new Vector3f(20f, 60f, 0f);
		Vector3f ed = new Vector3f(500f, 150f, 250f);
		// (20, 60, 0) - (500, 150, 250) = (-480, -90, -250), length √301000 ≈ 548.6; fov 0.13 is
		// wide next to the other scenes.
		Vector3f vd = Algebra.substract(lookAt, ed);
		float vdist = Algebra.length(vd);
		float fov = 0.13f;
		Camera camera = new PerspectiveCamera(ed, vd, Vector3f.J, w, h, fov, vdist);
		// Prints the camera's getBase() result to standard output on every call.
		System.out.println(camera.getBase());
		return new SetScene(lights, camera, model, roof);
	}
	
	/**
	 * Ring of bunny copies built as a SceneGraph: one leaf shifts the bunny 50 along x, and 75
	 * nodes each rotate that same leaf about Z.
	 */
	public static Scene getGraph(int w, int h){
		Collection<Light> lights = new ArrayList<Light>();
		
		float intensity = 0.5f;
		float blur = 3f;
		lights.add(new GaussianLight(Color3f.PINK.mult(intensity), new Vector3f(-210f, 200f, -220f), blur));
		lights.add(new GaussianLight(Color3f.YELLOW.mult(intensity), new Vector3f(-70f, 200f, 220f), blur));
		lights.add(new GaussianLight(Color3f.CYAN.mult(intensity), new Vector3f(220f, 200f, -70f), blur));
		lights.add(new GaussianLight(Color3f.PINK.mult(intensity), new Vector3f(210f, 200f, 220f), blur));
		lights.add(new GaussianLight(Color3f.YELLOW.mult(intensity), new Vector3f(70f, 200f, -220f), blur));
		lights.add(new GaussianLight(Color3f.CYAN.mult(intensity), new Vector3f(-220f, 200f, 70f), blur));

		Material material = new PhongMaterial(new MatteTexture(1.0f), new MatteTexture(0.7f), 17f);
		
		ObraLor mp = new ObraLor("OBJ/bunny.obj", false);
		Model model = new KDModel(material,
				mp.getTriangles());
		
		
		Vector3f lookAt = new Vector3f(0f, 0f, 0f);
		Vector3f ed = new Vector3f(100f,100f,100f);
		Vector3f viewDir = Algebra.substract(lookAt, ed);
		float viewDist = Algebra.length(viewDir);
		float fov = 0.145f; 
		Camera camera = new PerspectiveCamera(ed, viewDir, Vector3f.J, w, h, fov, viewDist);
		
		
		SceneGraphPart leaf = new SceneLeaf(Transform.translate(50, 0, 0), model);
		
		int nr = 75;
		List<SceneGraphPart> parts = new LinkedList<SceneGraphPart>();
		float TWOPI = (float) (2*Math.PI);
		// The step is 2π/75 ≈ 0.0838 rad and i runs from 0 to 74, so the last copy stops one step
		// short of a full turn and no copy repeats angle 0; all nodes share one leaf and one
		// model.
		for (int i = 0; i < nr; i++){
			parts.add(new SceneNode(Transform.rotateZ(TWOPI/nr*i), leaf));
		}
		// Two more leaves place the model scaled by 10 and by -10, giving 77 parts under the
		// identity root.
		parts.add(new SceneLeaf(Transform.scale(10f), model));
		parts.add(new SceneLeaf(Transform.scale(-10f), model));

		
		return new SceneGraph(lights, camera, new SceneNode(Transform.identity(), parts));
	}
	
	/**
	 * Parses the bust OBJ on every call with no .mod file and builds one KDModel, lit only by
	 * ambient light.
	 */
	public static Scene getAcc(int w, int h){
		Collection<Light> lights = new ArrayList<Light>();
		lights.add(new AmbientLight(Color3f.VANILLE.mult(1f)));
		
		Material material = new PhongMaterial(new NormalTexture(), new MatteTexture(1f), 10f);

		ObraLor mp = new ObraLor("OBJ/buste.obj", true);
		Collection<Geometry> meshTris = mp.getTriangles();
		// Prints the triangle count with "tris" appended directly, e.g. 1000tris.
		System.out.println(meshTris.size()+"tris");
		Model model = new KDModel(material, meshTris);
		
		Vector3f lookAt = new Vector3f(20f, 60f, 0f);
		Vector3f ed = new Vector3f(500f, 150f, 250f);
		Vector3f vd = Algebra.substract(lookAt, ed);
		float vdist = Algebra.length(vd);
		float fov = 0.2f;
		Camera camera = new PerspectiveCamera(ed, vd, Vector3f.J, w, h, fov, vdist);
		return new SingleScene(lights, camera, model);
	}
	
	/**
	 * One thousand spheres of radius 0.05 at positions from RandomVectors seeded with 10, lit by
	 * faint ambient light plus one point light.
	 */
	public static Scene getMil(int w, int h){
		RandomVectors r = new RandomVectors(10);
		Collection<Light> l = new ArrayList<Light>();
		l.add(new AmbientLight(Color3f.VANILLE.mult(0.1f)));
		l.add(new PointLight(Color3f.VANILLE.mult(0.9f), new Vector3f(-10f, 10f, 10f)));
		int nrBalls = 1000;
		Collection<Geometry> balls = new LinkedList<Geometry>();
		for(int i = 0; i < nrBalls ; ++i)
			balls.add(new Sphere(r.next3f(), 0.05f));
		// This RecursiveMaterial form takes three textures, the third in the place where getBudda
		// passes an ImageTexture.
		Model model = new KDModel(new RecursiveMaterial(new TestTexture(), new OilTexture(), new TestTexture(), 10f, 
				0f, 0.3f, 0.9f, 1.37f), balls);
		Vector3f lookAt = new Vector3f(0f, 0f, 0f);
		Vector3f ed = new Vector3f(10f,10f,10f);
		Vector3f viewDir = Algebra.substract(lookAt, ed);
		float viewDist = Algebra.length(viewDir);
		float fov = 0.0024f;
		Camera camera = new PerspectiveCamera(ed, viewDir, Vector3f.J, w, h, fov, viewDist);
		return new SingleScene(l, camera, model);
	}
	
	/**
	 * Glass tops mesh inside an image-textured NegaSphere of radius 30; no lights are added.
	 */
	public static Scene getTops(int w, int h){
		Collection<Light> lights = new ArrayList<Light>();
		
		// Same seven-value RecursiveMaterial form as the glass sphere in getBunny, with last value
		// 1.065 instead of 1.7.
		Material glass = new RecursiveMaterial(new MatteTexture(0f), new MatteTexture(0f), 6f, 
				0f, 0.1f, 0.9f, 1.065f);

		ObraLor mp = new ObraLor("OBJ/tops.obj", true);
		Collection<Geometry> meshTris = mp.getTriangles();
		KDModel tops = new KDModel(glass, meshTris);
		
		Model air = new SingleModel(new FlatMaterial(new TexMult(new ImageTexture("OBJ/strc.png"), 1f)), 
				new NegaSphere(new Vector3f(0f, 0f, 0f), 30f));

		Vector3f lookAt = new Vector3f(0f,0f,0f);
		Vector3f ed = new Vector3f(10f,5f,10f);
		Vector3f viewDir = Algebra.substract(lookAt, ed);
		float viewDist = Algebra.length(viewDir);
		float fov = 0.015f; 
		Camera camera = new PerspectiveCamera(ed, viewDir, Vector3f.J, w, h, fov, viewDist);
				
		return new SetScene(lights, camera, tops, air);
	}
}
