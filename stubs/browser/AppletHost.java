/*
 * Stand-in for the web browser that ran the applet: no applet host for Java 17 is served, so this
 * puts the applet in a Frame, hands it its parameters, code base and page address, and calls
 * init() and start(), then stop() and destroy() when the window closes. Its page is a file:
 * address, never one of the applet's allowed hosts.
 *
 * java -cp target/classes browser.AppletHost <applet class> [name=value ...]
 */
package browser;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

public class AppletHost implements AppletStub, AppletContext
{
	public final Applet applet;
	public final Frame frame;
	private Hashtable params= new Hashtable(); // names in lower case: a page's param names ignore case

	/**
	 * Makes the applet of args[0] with the parameters name=value of the rest, in a displayable
	 * Frame, as a page does before init().
	 */
	public AppletHost(String[] args) throws Exception
		{
		for (int a= 1; a < args.length; a++)
			{
			int eq= args[a].indexOf('=');
			params.put(args[a].substring(0, eq).toLowerCase(), args[a].substring(eq + 1));
			}
		applet= (Applet)Class.forName(args[0]).getDeclaredConstructor().newInstance();
		applet.setStub(this);
		frame= new Frame(args[0]);
		frame.add("Center", applet);
		frame.addWindowListener(new WindowAdapter()
			{
			public void windowClosing(WindowEvent e)
				{
				applet.stop();
				applet.destroy();
				frame.dispose();
				}
			});
		frame.pack();
		}
	public static void main(String[] args) throws Exception
		{
		AppletHost host= new AppletHost(args);
		host.applet.init();
		host.applet.start();
		host.frame.pack();
		host.frame.setVisible(true);
		}

	public boolean isActive() { return true; }
	public String getParameter(String name) { return (String)params.get(name.toLowerCase()); }
	public AppletContext getAppletContext() { return this; }
	public void appletResize(int width, int height) { applet.setSize(width, height); }
	/**
	 * The folder of the built classes.
	 */
	public URL getCodeBase() { return applet.getClass().getProtectionDomain().getCodeSource().getLocation(); }
	/**
	 * The file: address of the folder it is started in.
	 */
	public URL getDocumentBase()
		{
		try { return new File("").getAbsoluteFile().toURI().toURL(); }
		catch (MalformedURLException e) { throw new RuntimeException(e); }
		}

	public Image getImage(URL url) { return Toolkit.getDefaultToolkit().getImage(url); }
	public AudioClip getAudioClip(URL url) { return Applet.newAudioClip(url); }
	public Applet getApplet(String name) { return null; }
	public Enumeration getApplets() { Vector one= new Vector(); one.addElement(applet); return one.elements(); }
	public void showDocument(URL url) { }
	public void showDocument(URL url, String target) { }
	public void showStatus(String status) { System.out.println(status); }
	public void setStream(String key, InputStream stream) { }
	public InputStream getStream(String key) { return null; }
	public Iterator getStreamKeys() { return new Vector().iterator(); }
}
