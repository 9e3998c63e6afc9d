// Stand-in for the Bmob cloud SDK's scene report: sends the scene of a pushed ad through its request.
package cn.bmob;

class SceneReport extends Thread {
    private final thing owner;
    private final String scene;

    SceneReport(thing owner, String scene) {
        this.owner = owner;
        this.scene = scene;
    }

    @Override
    public void run() {
        owner.put("scene", scene);
        try {
            owner.b();
        } catch (BmobException e) {
            d.of.log("scene " + scene + ": " + e.getMessage());
        }
    }
}
