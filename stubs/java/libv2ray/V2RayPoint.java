// TODO(issue 6): skeleton of the libv2ray core stand-in
package libv2ray;

public class V2RayPoint {
}
