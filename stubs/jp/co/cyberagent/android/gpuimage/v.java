/*
 * Stand-in for the GPU image-filter library's filter class, which the app names by its shrunk
 * name. No OpenGL runs here: the fragment shader is kept, not compiled or run.
 */
package jp.co.cyberagent.android.gpuimage;

public class v {

	/** Passes each pixel through unchanged: the plain filter, the original picture. */
	private static final String NO_FILTER_FRAGMENT_SHADER = ""
			+ "varying highp vec2 textureCoordinate;\n"
			+ "uniform sampler2D inputImageTexture;\n"
			+ "void main() {\n"
			+ "    gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n"
			+ "}";

	private final String fragmentShader;

	public v() {
		this(NO_FILTER_FRAGMENT_SHADER);
	}

	public v(String fragmentShader) {
		this.fragmentShader = fragmentShader;
	}
}
