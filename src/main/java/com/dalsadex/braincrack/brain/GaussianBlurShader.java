/*
 * Builds blur ShaderPrograms from inline GLSL for use with a sprite batch: their attribute and
 * uniform names (a_position, a_color, a_texCoord0, u_projTrans, u_texture) are those the batch
 * sets, so batch.setShader can use them directly. Each builder compiles a vertex and fragment pair
 * and throws IllegalArgumentException with the compile log if it fails, so a bad shader stops
 * creation instead of drawing wrongly. createXBlurShader and createYBlurShader form a two-pass
 * blur: a horizontal pass, then a vertical pass on its result, with the tap spacing in texture
 * coordinates taken from the uBlurBufferSize uniform. The other two builders give a nine-tap blur
 * along a chosen direction and a 3x3 blur in one pass. In every kernel the weights add up to about
 * 1, so a flat area keeps its brightness.
 */
package com.dalsadex.braincrack.brain;

import com.badlogic.gdx.graphics.glutils.ShaderProgram;

/**
 *  <p>Description: 高斯模糊着色器</p>
 */
public class GaussianBlurShader {

    /**
     * Nine-tap blur along the dir uniform, with samples at offsets -4 to +4 times uBlurBufferSize
     * from the centre. The weights are symmetric and sum to 1.0: twice 0.0162, 0.0541, 0.1216 and
     * 0.1946, plus 0.2270 at the centre. The caller must set dir, for example (1,0) for a
     * horizontal pass and (0,1) for a vertical one. With dir left at zero, all nine taps fall on
     * the same point and the output is the unblurred texture. With uBlurBufferSize 0.001 and dir
     * (1,0), the taps span from x-0.004 to x+0.004.
     */
    public static ShaderProgram createBlurShader() {

        String vertexShader =
                        "attribute vec4 a_position;\n" +
                        "attribute vec4 a_color;\n" +
                        "attribute vec2 a_texCoord0;\n" +
                        "uniform mat4 u_projTrans;\n" +
                        "varying vec4 v_color;\n" +
                        "varying vec2 v_texCoords;\n" +
                        "\n" +
                        "void main()\n" +
                        "{\n" +
                        "   v_color = a_color;\n" +
                        "   v_color.a = v_color.a * (255.0/254.0);\n" +
                        "   v_texCoords = a_texCoord0;\n" +
                        "   gl_Position =  u_projTrans * a_position;\n" +
                        "}\n";


        // The output is the batch colour times the blurred RGB with alpha forced to 1, so the
        // result is opaque and takes the batch tint.
        String fragmentShader =

                        "#ifdef GL_ES\n" +
                        "#define LOWP lowp\n" +
                        "precision mediump float;\n" +
                        "#else\n" +
                        "#define LOWP \n" +
                        "#endif\n" +
                        "uniform float uBlurBufferSize;\n" +
                        "varying LOWP vec4 v_color;\n" +
                        "varying vec2 v_texCoords;\n" +
                        "uniform sampler2D u_texture;\n" +
                        "uniform vec2 dir;\n" +
                        "void main()\n" +
                        "{\n" +
                        "  vec4 sum = vec4(0.0);\n" +
                        "  sum += texture2D(u_texture, vec2(v_texCoords.x - 4.0*uBlurBufferSize * dir.x, v_texCoords.y - 4.0*uBlurBufferSize * dir.y)) * 0.0162162162;\n" +
                        "  sum += texture2D(u_texture, vec2(v_texCoords.x - 3.0*uBlurBufferSize * dir.x, v_texCoords.y - 3.0*uBlurBufferSize * dir.y)) * 0.0540540541;\n" +
                        "  sum += texture2D(u_texture, vec2(v_texCoords.x - 2.0*uBlurBufferSize * dir.x, v_texCoords.y - 2.0*uBlurBufferSize * dir.y)) * 0.1216216216;\n" +
                        "  sum += texture2D(u_texture, vec2(v_texCoords.x - 1.0*uBlurBufferSize * dir.x, v_texCoords.y - 1.0*uBlurBufferSize * dir.y)) * 0.1945945946;\n" +
                        "  sum += texture2D(u_texture, vec2(v_texCoords.x, v_texCoords.y)) * 0.2270270270;\n" +
                        "  sum += texture2D(u_texture, vec2(v_texCoords.x + 1.0*uBlurBufferSize * dir.x, v_texCoords.y + 1.0*uBlurBufferSize * dir.y)) * 0.1945945946;\n" +
                        "  sum += texture2D(u_texture, vec2(v_texCoords.x + 2.0*uBlurBufferSize * dir.x, v_texCoords.y + 2.0*uBlurBufferSize * dir.y)) * 0.1216216216;\n" +
                        "  sum += texture2D(u_texture, vec2(v_texCoords.x + 3.0*uBlurBufferSize * dir.x, v_texCoords.y + 3.0*uBlurBufferSize * dir.y)) * 0.0540540541;\n" +
                        "  sum += texture2D(u_texture, vec2(v_texCoords.x + 4.0*uBlurBufferSize * dir.x, v_texCoords.y + 4.0*uBlurBufferSize * dir.y)) * 0.0162162162;\n" +
                        "  gl_FragColor = v_color * vec4(sum.rgb, 1.0);;\n" +
                        "}";

        // The same compile check follows every builder: a failed compile throws, carrying the
        // driver's log.
        ShaderProgram blurShader = new ShaderProgram(vertexShader, fragmentShader);
        if (blurShader.isCompiled() == false)
            throw new IllegalArgumentException("Error compiling shader: " + blurShader.getLog());

        return blurShader;
    }
    /**
     * 采样坐标在顶点着色器中计算，通过varying变量传给片元着色器
     */
    public static ShaderProgram createBlurShader2() {

        String vertexShader =
                        "attribute vec4 a_position;\n" +
                        "attribute vec4 a_color;\n" +
                        "attribute vec2 a_texCoord0;\n" +
                        "uniform mat4 u_projTrans;\n" +
                        "uniform vec2 dir;\n"+
                        "uniform float uBlurBufferSize;\n"+
                        "varying vec2 vBlurTexCoords[8];\n" +
                        "\n" +
                        "void main()\n" +
                        "{\n" +
                        "   gl_Position =  u_projTrans * a_position;\n" +
                        "   vBlurTexCoords[0] = a_texCoord0 + vec2(-1.0 * uBlurBufferSize * dir.x, -1.0 * uBlurBufferSize * dir.y);\n" +
                        "   vBlurTexCoords[1] = a_texCoord0 + vec2(0.0, -1.0 * uBlurBufferSize * dir.y);\n" +
                        "   vBlurTexCoords[2] = a_texCoord0 + vec2( 1.0 * uBlurBufferSize* dir.x, -1.0 * uBlurBufferSize * dir.y);\n" +
                        "   vBlurTexCoords[3] = a_texCoord0 + vec2( -1.0 * uBlurBufferSize* dir.x,0.0);\n" +
                        "   vBlurTexCoords[4] = a_texCoord0 + vec2(1.0 * uBlurBufferSize* dir.x, 0.0);\n" +
                        "   vBlurTexCoords[5] = a_texCoord0 + vec2(-1.0 * uBlurBufferSize* dir.x, 1.0 * uBlurBufferSize * dir.y);\n" +
                        "   vBlurTexCoords[6] = a_texCoord0 + vec2( 0.0, 1.0 * uBlurBufferSize * dir.y);\n" +
                        "   vBlurTexCoords[7] = a_texCoord0 + vec2( 1.0 * uBlurBufferSize* dir.x, 1.0 * uBlurBufferSize * dir.y);\n" +
                        "}\n";


        String fragmentShader =  "#ifdef GL_ES\n" +
                        "#define LOWP lowp\n" +
                        "precision mediump float;\n" +
                        "#else\n" +
                        "#define LOWP \n" +
                        "#endif\n" +
                        "varying vec2 vBlurTexCoords[8];\n" +
                        "uniform sampler2D u_texture;\n" +
                        "void main()\n" +
                        "{\n" +
                        "  vec4 sum = vec4(0.0);\n" +
                        "  sum += texture2D(u_texture, vBlurTexCoords[0]) * 0.0947416;\n" +
                        "  sum += texture2D(u_texture, vBlurTexCoords[1]) * 0.118318;\n" +
                        "  sum += texture2D(u_texture, vBlurTexCoords[2]) * 0.0947416;\n" +
                        "  sum += texture2D(u_texture, vBlurTexCoords[3]) * 0.118318;\n" +
                        "  sum += texture2D(u_texture, (vBlurTexCoords[3] + vBlurTexCoords[4]) * 0.5) * 0.147761;\n" +
                        "  sum += texture2D(u_texture, vBlurTexCoords[4]) * 0.118318;\n" +
                        "  sum += texture2D(u_texture, vBlurTexCoords[5]) * 0.0947416;\n" +
                        "  sum += texture2D(u_texture, vBlurTexCoords[6]) * 0.118318;\n" +
                        "  sum += texture2D(u_texture, vBlurTexCoords[7]) * 0.0947416;\n" +
                        "  gl_FragColor = vec4(sum.rgb, 1.0);;\n" +
                        "}";


        ShaderProgram blurShader = new ShaderProgram(vertexShader, fragmentShader);
        if (blurShader.isCompiled() == false)
            throw new IllegalArgumentException("Error compiling shader: " + blurShader.getLog());

        return blurShader;
    }

    /**
     * Horizontal pass used first by GaussianBlurGroup. The vertex shader shifts the texture
     * coordinate by -2, -1, 0, +1 and +2 times uBlurBufferSize along x, so with 0.00278 the taps
     * land at ±0.00278 and ±0.00556. The fragment shader weights them 0.164074, 0.216901, 0.23805,
     * 0.216901 and 0.164074, which sum to 1.0. Alpha is blurred along with RGB, and the batch
     * colour is not applied because v_color is never passed on. The group sets uBlurBufferSize to
     * curBlurSize divided by the screen width.
     */
    public static ShaderProgram createXBlurShader() {

        String vertexShader =
                        "attribute vec4 a_position;\n" +
                        "attribute vec4 a_color;\n" +
                        "attribute vec2 a_texCoord0;\n" +
                        "uniform mat4 u_projTrans;\n" +
                        "uniform float uBlurBufferSize;\n" +
                "varying vec2 vBlurTexCoords[5];\n" +
                        "void main() {\n" +
                        " gl_Position =  u_projTrans * a_position;\n" +
                        " vBlurTexCoords[0] = a_texCoord0 + vec2(-2.0 * uBlurBufferSize, 0.0);\n" +
                        " vBlurTexCoords[1] = a_texCoord0 + vec2(-1.0 * uBlurBufferSize, 0.0);\n" +
                        " vBlurTexCoords[2] = a_texCoord0;\n" +
                        " vBlurTexCoords[3] = a_texCoord0 + vec2( 1.0 * uBlurBufferSize, 0.0);\n" +
                        " vBlurTexCoords[4] = a_texCoord0 + vec2( 2.0 * uBlurBufferSize, 0.0);\n" +
                        "}\n" ;


        String fragmentShader =
                "#ifdef GL_ES\n" +
                "#define LOWP lowp\n" +
                "precision mediump float;\n" +
                "#else\n" +
                "#define LOWP \n" +
                "#endif\n" +

                "uniform sampler2D u_texture;\n" +

                "varying vec2 vBlurTexCoords[5];\n" +
                        "void main()\n" +
                        "{\n" +
                        "  vec4 sum = vec4(0.0);\n" +
                        "  sum += texture2D(u_texture, vBlurTexCoords[0]) * 0.164074;\n" +
                        "  sum += texture2D(u_texture, vBlurTexCoords[1]) * 0.216901;\n" +
                        "  sum += texture2D(u_texture, vBlurTexCoords[2]) * 0.23805;\n" +
                        "  sum += texture2D(u_texture, vBlurTexCoords[3]) * 0.216901;\n" +
                        "  sum += texture2D(u_texture, vBlurTexCoords[4]) * 0.164074;\n" +

                        "  gl_FragColor = sum;\n" +
                        "}\n";


        ShaderProgram blurShader = new ShaderProgram(vertexShader, fragmentShader);
        if (blurShader.isCompiled() == false)
            throw new IllegalArgumentException("Error compiling shader: " + blurShader.getLog());

        return blurShader;
    }

    /**
     * Vertical pass, the same five taps and weights as the horizontal pass but shifted along y.
     * GaussianBlurGroup runs it on the output of the horizontal pass, so together the two make a
     * 5x5 separable blur. The group sets uBlurBufferSize to curBlurSize divided by the screen
     * height. With a blur of 0 the offsets are 0, all five taps coincide and the image passes
     * through unchanged. Like the horizontal pass, it blurs alpha too and ignores the batch
     * colour.
     */
    public static ShaderProgram createYBlurShader() {

        String vertexShader =
                        "attribute vec4 a_position;\n" +
                        "attribute vec4 a_color;\n" +
                        "attribute vec2 a_texCoord0;\n" +
                        "uniform float uBlurBufferSize;\n" +
                        "uniform mat4 u_projTrans;\n" +
                        "varying vec2 vBlurTexCoords[5];\n" +

                        "void main() {\n" +
                        "  gl_Position = vec4(a_position.xy, 0.0, 1.0);\n" +
                        "   gl_Position =  u_projTrans * a_position;\n" +

                        "  vBlurTexCoords[0] = a_texCoord0 + vec2(0.0, -2.0 * uBlurBufferSize);\n" +
                        "  vBlurTexCoords[1] = a_texCoord0 + vec2(0.0, -1.0 * uBlurBufferSize);\n" +
                        "  vBlurTexCoords[2] = a_texCoord0;\n" +
                        "  vBlurTexCoords[3] = a_texCoord0 + vec2(0.0,  1.0 * uBlurBufferSize);\n" +
                        "  vBlurTexCoords[4] = a_texCoord0 + vec2(0.0,  2.0 * uBlurBufferSize);\n" +
                        "}\n";

        String fragmentShader =
                "#ifdef GL_ES\n" +
                        "#define LOWP lowp\n" +
                        "precision mediump float;\n" +
                        "#else\n" +
                        "#define LOWP \n" +
                        "#endif\n" +
                        "uniform sampler2D u_texture;\n" +

                        "varying vec2 vBlurTexCoords[5];\n" +
                        "void main()\n" +
                        "{\n" +
                        "   vec4 sum = vec4(0.0);\n" +
                        "   sum += texture2D(u_texture, vBlurTexCoords[0]) * 0.164074;\n" +
                        "   sum += texture2D(u_texture, vBlurTexCoords[1]) * 0.216901;\n" +
                        "   sum += texture2D(u_texture, vBlurTexCoords[2]) * 0.23805;\n" +
                        "   sum += texture2D(u_texture, vBlurTexCoords[3]) * 0.216901;\n" +
                        "   sum += texture2D(u_texture, vBlurTexCoords[4]) * 0.164074;\n" +

                        "   gl_FragColor = sum;\n" +
                        "}\n";

        ShaderProgram blurShader = new ShaderProgram(vertexShader, fragmentShader);
        if (blurShader.isCompiled() == false)
            throw new IllegalArgumentException("Error compiling shader: " + blurShader.getLog());

        return blurShader;
    }
}
