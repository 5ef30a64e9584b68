package com.dalvaria.cute.girl.photo.collage.image.effect.filter.gallery;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * Builds the filter for a position of FilterAdapter. Callers tell filters apart by class, so each
 * position gives its own class; position 0 is the plain filter, the original picture.
 */
public final class FilterFactory {

	private FilterFactory() {
	}

	/**
	 * Returns null for a position FilterAdapter does not show.
	 */
	public static GPUImageFilter create(Context context, int position) {
		// Adding a filter needs a new case, a new class and a thumbnail at the same position.
		switch (position) {
		case 0:
			return new GPUImageFilter();
		case 1:
			return new GrayscaleFilter();
		case 2:
			return new SepiaFilter();
		case 3:
			return new InvertFilter();
		case 4:
			return new PosterizeFilter();
		case 5:
			return new VignetteFilter();
		default:
			return null;
		}
	}

	/**
	 * A fragment shader that reads the pixel into color, then runs body.
	 */
	private static String fragmentShader(String body) {
		// The body must set gl_FragColor and end its lines with a newline; main is closed after
		// it.
		return "varying highp vec2 textureCoordinate;\n"
				+ "uniform sampler2D inputImageTexture;\n"
				+ "void main() {\n"
				+ "    lowp vec4 color = texture2D(inputImageTexture, textureCoordinate);\n"
				+ body
				+ "}";
	}

	/** Shows each pixel as its luminance. */
	public static final class GrayscaleFilter extends GPUImageFilter {
		public GrayscaleFilter() {
			// The weights sum to 1.0, so white stays white.
			super(NO_FILTER_VERTEX_SHADER, fragmentShader(
					"    lowp float gray = dot(color.rgb, vec3(0.2125, 0.7154, 0.0721));\n"
					+ "    gl_FragColor = vec4(vec3(gray), color.a);\n"));
		}
	}

	/** Tones the picture brown, as an old print. */
	public static final class SepiaFilter extends GPUImageFilter {
		public SepiaFilter() {
			// Each row's weights sum to more than 1 (the first is 1.351), hence the clamp to 1.0.
			super(NO_FILTER_VERTEX_SHADER, fragmentShader(
					"    lowp vec3 sepia = vec3(dot(color.rgb, vec3(0.393, 0.769, 0.189)),\n"
					+ "            dot(color.rgb, vec3(0.349, 0.686, 0.168)),\n"
					+ "            dot(color.rgb, vec3(0.272, 0.534, 0.131)));\n"
					+ "    gl_FragColor = vec4(min(sepia, 1.0), color.a);\n"));
		}
	}

	/** Turns each colour into its negative. */
	public static final class InvertFilter extends GPUImageFilter {
		public InvertFilter() {
			// Alpha is kept, so transparent pixels stay transparent.
			super(NO_FILTER_VERTEX_SHADER, fragmentShader(
					"    gl_FragColor = vec4(1.0 - color.rgb, color.a);\n"));
		}
	}

	/** Cuts each colour channel down to five levels. */
	public static final class PosterizeFilter extends GPUImageFilter {
		public PosterizeFilter() {
			// Rounding to quarters gives the five levels 0, 0.25, 0.5, 0.75 and 1.
			super(NO_FILTER_VERTEX_SHADER, fragmentShader(
					"    gl_FragColor = vec4(floor(color.rgb * 4.0 + 0.5) / 4.0, color.a);\n"));
		}
	}

	/** Darkens the picture towards its edges. */
	public static final class VignetteFilter extends GPUImageFilter {
		public VignetteFilter() {
			// d is the distance from the centre in texture coordinates: 0 at the centre, about
			// 0.71 at a corner.
			super(NO_FILTER_VERTEX_SHADER, fragmentShader(
					"    lowp float d = distance(textureCoordinate, vec2(0.5));\n"
					+ "    gl_FragColor = vec4(color.rgb * smoothstep(0.75, 0.3, d), color.a);\n"));
		}
	}
}
