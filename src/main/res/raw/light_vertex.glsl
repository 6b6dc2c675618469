uniform mat4 u_MVPMatrix, u_MVMatrix;
uniform vec4 u_LightPos;
attribute vec4 a_Position;
attribute vec3 a_Normal;
varying float v_Light;

void main() {
    vec3 position = vec3(u_MVMatrix * a_Position);
    vec3 normal = normalize(vec3(u_MVMatrix * vec4(a_Normal, 0.0)));
    v_Light = 0.3 + 0.7 * max(dot(normal, normalize(u_LightPos.xyz - position)), 0.0);
    gl_Position = u_MVPMatrix * a_Position;
}
