precision mediump float;
varying float v_Light;

void main() {
    gl_FragColor = vec4(vec3(0.2, 0.5, 1.0) * v_Light, 1.0);
}
