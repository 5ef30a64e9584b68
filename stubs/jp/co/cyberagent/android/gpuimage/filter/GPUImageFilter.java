/*
 * Stand-in for the GPU image-filter library's filter class. No OpenGL runs here: the shaders are
 * kept, not compiled or run.
 */
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageFilter {

	/** Draws the picture over the whole surface, each texture coordinate passed on as it is. */
	public static final String NO_FILTER_VERTEX_SHADER = ""
			+ "attribute vec4 position;\n"
			+ "attribute vec4 inputTextureCoordinate;\n"
			+ "varying vec2 textureCoordinate;\n"
			+ "void main() {\n"
			+ "    gl_Position = position;\n"
			+ "    textureCoordinate = inputTextureCoordinate.xy;\n"
			+ "}";

	/** Passes each pixel through unchanged: the plain filter, the original picture. */
	public static final String NO_FILTER_FRAGMENT_SHADER = ""
			+ "varying highp vec2 textureCoordinate;\n"
			+ "uniform sampler2D inputImageTexture;\n"
			+ "void main() {\n"
			+ "    gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n"
			+ "}";

	private final String vertexShader;
	private final String fragmentShader;

	public GPUImageFilter() {
		this(NO_FILTER_VERTEX_SHADER, NO_FILTER_FRAGMENT_SHADER);
	}

	public GPUImageFilter(String vertexShader, String fragmentShader) {
		this.vertexShader = vertexShader;
		this.fragmentShader = fragmentShader;
	}
}
