package io.pelriRo;

import geometry.bounding.KDBox;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import scene.model.KDModel;

/**
 * Allows writing and reading KD boxes of models.
 */
public class KDPelriRo {
	/**
	 * Write the box of a model
	 * 
	 * @param model
	 * @param fileName
	 */
	public static void write(KDModel model, String fileName) {
		write(model.getBox(), fileName);
	}

	/**
	 * Write a box
	 * 
	 * @param box
	 * @param fileName
	 */
	public static void write(KDBox box, String fileName) {
		System.out.println("Writing box.");
		try (FileOutputStream fileOut = new FileOutputStream(fileName);
				ObjectOutputStream out = new ObjectOutputStream(fileOut)) {
			// Uses Java serialization, so KDBox and everything it references must be Serializable.
			out.writeObject(box);
			System.out.println("Box written.");

		} catch (IOException i) {
			i.printStackTrace();
			// A write error throws, as read does.
			throw new RuntimeException("Writing error.");
		}
	}

	/**
	 * Read a box.
	 * 
	 * @param fileName
	 * @return the box read from the file
	 */
	public static KDBox read(String fileName) {
		System.out.println("Reading box: " + fileName);
		KDBox box = null;

		try (FileInputStream fileIn = new FileInputStream(fileName);
				ObjectInputStream in = new ObjectInputStream(fileIn)) {
			// Fails with ClassNotFoundException if the KDBox classes on the class path cannot
			// resolve what was written.
			box = (KDBox) in.readObject();

		} catch (IOException i) {
			i.printStackTrace();
			// Both failure kinds become the same unchecked exception, so callers cannot tell them
			// apart.
			throw new RuntimeException("Reading error.");

		} catch (ClassNotFoundException c) {
			c.printStackTrace();
			throw new RuntimeException("Reading error.");

		}
		
		System.out.println("Box read.");
		return box;
	}
}
