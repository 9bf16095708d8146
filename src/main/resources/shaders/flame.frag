// Plain placeholder fragment shader: texture times v_color, brightness gently pulsed by iGlobalTime.
#ifdef GL_ES
precision mediump float;
#endif
varying vec4 v_color;
varying vec2 v_texCoords;
uniform sampler2D u_texture;
uniform float iGlobalTime;

void main() {
    vec4 c = v_color * texture2D(u_texture, v_texCoords);
    float pulse = 0.9 + 0.1 * sin(iGlobalTime);
    gl_FragColor = vec4(c.rgb * pulse, c.a);
}
