package com.syrifen.fifthGrader2009;

/*
 * The README's start (not the game's code): runs the game on the stand-in phone with the inputs
 * given in the system property play.inputs, saving the screen after each input as a PNG.
 */

import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PhoneSurface.class, PhoneMedia.class})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Play {
	public static void main(String[] args) {
		Result result = JUnitCore.runClasses(Play.class);
		for (Failure f : result.getFailures()) System.err.println(f.getTrace());
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void play() throws Exception {
		// Inputs are split on whitespace. Apart from tap:x,y, wait:ms, size:WxH, leave, return and
		// recreate, each word is sent as a key name such as DPAD_CENTER.
		String[] inputs = System.getProperty("play.inputs", "").trim().split("\\s+");
		String[] size = System.getProperty("play.size", "320x480").split("x");
		File dir = Files.createTempDirectory("play").toFile();
		System.out.println("screens: " + dir);
		Phone phone = new Phone(Integer.parseInt(size[0]), Integer.parseInt(size[1]));
		phone.run(Phone.SETTLE_MS);
		step(phone, dir, 0, "start");
		int n = 1;
		for (String input : inputs) {
			if (input.isEmpty()) continue;
			if (input.startsWith("tap:")) {
				String[] xy = input.substring(4).split(",");
				phone.tap(Integer.parseInt(xy[0]), Integer.parseInt(xy[1]));
			} else if (input.startsWith("wait:")) {
				phone.run(Long.parseLong(input.substring(5)));
			} else if (input.startsWith("size:")) {
				String[] wh = input.substring(5).split("x");
				phone.size(Integer.parseInt(wh[0]), Integer.parseInt(wh[1]));
			} else if (input.equals("leave")) {
				phone.leave();
			} else if (input.equals("return")) {
				phone.comeBack();
			} else if (input.equals("recreate")) {
				phone.recreate();
			} else {
				phone.key(input);
			}
			phone.run(Phone.SETTLE_MS);
			step(phone, dir, n++, input);
		}
	}

	static void step(Phone phone, File dir, int n, String input) throws Exception {
		File png = new File(dir, String.format("%03d.png", n));
		phone.save(png);
		System.out.println(input + " " + png);
	}
}
