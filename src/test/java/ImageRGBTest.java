/*
 * Tests ImageRGB end to end: main runs on its own thread, the test drives the file chooser it
 * opens, then checks the captured output and the text file written beside the chosen image.
 * ejecutar is the shared driver for both tests.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import javax.imageio.ImageIO;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ImageRGBTest {

	/**
	 * Each test gets a fresh directory, deleted afterwards.
	 */
	@Rule
	public TemporaryFolder carpeta = new TemporaryFolder();

	// Ejecuta main como el programa, elige el fichero en su selector (null lo cancela) y devuelve lo impreso
	private static String ejecutar(File fichero) throws Exception {
		PrintStream salida = System.out;
		ByteArrayOutputStream impreso = new ByteArrayOutputStream();
		// All printing by main lands in impreso; the finally block restores the real stream even
		// when an assertion fails.
		System.setOut(new PrintStream(impreso, true));
		try {
			Thread hilo = new Thread(() -> ImageRGB.main(new String[0]));
			// A one-element array lets the handler lambda record the thread's uncaught exception.
			Throwable[] fallo = new Throwable[1];
			hilo.setUncaughtExceptionHandler((t, e) -> fallo[0] = e);
			hilo.start();
			JFileChooser chooser = null;
			// Polls up to 300 times at 100 ms, about 30 seconds, for a showing dialog whose first
			// content component is a JFileChooser.
			for (int i = 0; i < 300 && chooser == null; i++) {
				Thread.sleep(100);
				for (Window w : Window.getWindows()) {
					if (w.isShowing() && w instanceof JDialog dialogo
							&& dialogo.getContentPane().getComponent(0) instanceof JFileChooser encontrado) {
						chooser = encontrado;
					}
				}
			}
			JFileChooser elegido = chooser;
			// The selection runs on the event dispatch thread, as Swing components require.
			SwingUtilities.invokeAndWait(() -> {
				if (fichero == null) {
					elegido.cancelSelection();
				} else {
					elegido.setSelectedFile(fichero);
					elegido.approveSelection();
				}
			});
			hilo.join(30000);
			assertFalse(hilo.isAlive());
			// The message is the exception text, so a failure inside main shows its cause.
			assertNull(String.valueOf(fallo[0]), fallo[0]);
		} finally {
			System.setOut(salida);
		}
		return impreso.toString();
	}

	@Test
	public void escribeElListadoJuntoALaImagen() throws Exception {
		BufferedImage img = new BufferedImage(3, 2, BufferedImage.TYPE_INT_ARGB);
		// 0x80010203 has half alpha, yet the expected listing prints 0x010203, so alpha is
		// dropped.
		int[] pixels = { 0xff336699, 0xff0a00ff, 0x80010203, 0xffffffff, 0xff000000, 0xff100fab };
		img.setRGB(0, 0, 3, 2, pixels, 0, 3);
		File imagen = carpeta.newFile("pic.png");
		ImageIO.write(img, "png", imagen);

		String impreso = ejecutar(imagen);

		// Each row of three pixels is followed by 0x01000000, and one more ends the list.
		String listado = "0x336699, 0x0a00ff, 0x010203, 0x01000000, "
				+ "0xffffff, 0x000000, 0x100fab, 0x01000000, 0x01000000";
		// The output name is the image path with "RGB.txt" appended, e.g. pic.pngRGB.txt.
		String texto = new String(Files.readAllBytes(new File(imagen.getPath() + "RGB.txt").toPath()));
		assertEquals(listado + System.lineSeparator(), texto);
		assertTrue(impreso, impreso.contains("Imagen:" + System.lineSeparator() + listado));
	}

	@Test
	public void sinImagenQueLeerNoEscribeNada() throws Exception {
		File falta = new File(carpeta.getRoot(), "falta.png");
		File texto = carpeta.newFile("texto.txt");
		Files.write(texto.toPath(), "hola".getBytes());

		ejecutar(falta);
		ejecutar(texto);
		ejecutar(null);

		assertFalse(new File(falta.getPath() + "RGB.txt").exists());
		assertFalse(new File(texto.getPath() + "RGB.txt").exists());
	}
}
